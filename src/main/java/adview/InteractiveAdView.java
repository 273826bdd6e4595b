package adview;

/**
 * View driven by an {@link InteractiveAdPresenter}.
 */
public interface InteractiveAdView extends AdView<InteractiveAdPresenter> {

    /**
     * The view half paired with InteractiveAdPresenter, which is its presenter type.
     */
    void show();

    /**
     * @param visible true to show or false otherwise
     */
    void setVisibility(boolean visible);

}
