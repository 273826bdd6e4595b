package adview;

import android.view.MotionEvent;

/**
 * Presenter for an {@link InteractiveAdView}.
 */
public interface InteractiveAdPresenter extends AdPresenter<InteractiveAdView> {

    /**
     * Whether the ad takes touches; a touch it takes is passed on by dispatchTouch.
     */
    void setInteractive(boolean flag);
    void dispatchTouch(MotionEvent event);

}
