/*
 * Stand-in for the Unity Ads SCAR adapter (an ad service, not rebuilt): the ad unit of a SCAR ad and
 * the ad string served for it.
 */
package scarapi;

public final class AdMetadata {
    private final String adUnitId;
    private final String adString;

    public AdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
