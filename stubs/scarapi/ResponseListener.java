/*
 * Stand-in for the Unity Ads SCAR adapter (an ad service, not rebuilt): told when an ad has loaded.
 */
package scarapi;

public interface ResponseListener {
    void onAdLoaded();
}
