/*
 * Stand-in: the VeldaVex offer SDK's shared settings (the SDK is not served): the app id, app
 * secret and user id that sdkoffers.veldavex sets and VeldaVexUrls reads.
 */
package settings;

public final class OfferToroSettings {
    private static final OfferToroSettings INSTANCE = new OfferToroSettings();

    public String appId;
    public String appSecret;
    public String userId;

    public static OfferToroSettings getInstance() {
        return INSTANCE;
    }
}
