/* Stand-in: AppLovin MAX's error (the SDK is not served). */
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
