package adview;

import android.view.MotionEvent;

/**
 * Presenter for an {@link InterstitialAdView}.
 */
public interface BannerAdView extends AdPresenter<InterstitialAdView> {

    /**
     * Despite its name this is a presenter: it extends AdPresenter for an InterstitialAdView.
     */
    void setInteractive(boolean flag);
    void dispatchTouch(MotionEvent event);

}
