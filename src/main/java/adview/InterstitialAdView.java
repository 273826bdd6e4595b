package adview;

/**
 * View driven by a {@link BannerAdView}.
 */
public interface InterstitialAdView extends AdView<BannerAdView> {

    /**
     * The view half paired with BannerAdView, which is its presenter type.
     */
    void show();

    /**
     * @param visible true to show or false otherwise
     */
    void setVisibility(boolean visible);

}
