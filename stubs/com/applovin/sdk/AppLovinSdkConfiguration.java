/* Stand-in: the AppLovin SDK's configuration after init (the SDK is not served). */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
