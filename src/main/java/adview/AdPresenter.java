package adview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.ui.state.BundleOptionsState;

import adcallbacks.AdEventCallback;
import adsupport.AdEvents;

/**
 * Presenter that drives an {@link AdView}.
 */
public interface AdPresenter<T extends AdView> extends AdEvents.Handler {

    void start();

    /**
     * Attach the presenter to its view.
     */
    void attach(@NonNull T adView, @Nullable AdEventCallback callback);

    /**
     * Both listener setters accept null, per their annotations.
     */
    void setEventListener(@Nullable PresenterListener listener);

    void setAdListener(@Nullable AdEventCallback adListener);

    void setRequestedOrientation(int requestedOrientation);

    void setCountdown(int countdown);

    /**
     * Whether the presenter's view is showing.
     */
    boolean isShowing();

    /**
     * Restore a saved ad state.
     * @param adState saved state
     */
    void restoreState(@Nullable BundleOptionsState adState);

    void release();

    /**
     * Empty type with no methods; it only marks what setEventListener accepts.
     */
    interface PresenterListener {
    }

}
