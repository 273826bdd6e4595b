package adview;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.ui.PresenterAdOpenCallback;

import adsupport.OpenAdState;

/**
 * View side of an ad, driven by an {@link AdPresenter}.
 */
public interface AdView<T extends AdPresenter> {

    /**
     * Set the presenter that drives this view.
     * @param callback presenter of this view
     */
    void setPresenter(@NonNull T callback);

    /**
     * Show a dialog with the given texts and a listener for its button.
     */
    void showDialog(@Nullable String title, @Nullable String message, @NonNull String positiveBtnText, @NonNull String negativeBtnText, @Nullable final DialogInterface.OnClickListener positiveListener);

    /**
     * Open ad link.
     * @param webViewUrl         URL to load in a web view (may be null)
     * @param url                URL to open
     * @param openAdState        state handed along with the open call
     * @param presenterAdOpenCallback callback for the result of the open call
     */
    void openAd(String webViewUrl, @NonNull String url, OpenAdState openAdState, PresenterAdOpenCallback presenterAdOpenCallback);

    /**
     * @return website url of current view container
     */
    String getWebsiteUrl();

    /**
     * Each call here takes no result back, so outcomes reach the presenter only through its own
     * callbacks.
     */
    void close();

    /**
     * Load url to current view.
     */
    void loadUrl(@NonNull String url);

    /**
     * Lifecycle calls with no arguments; the order they are called in is left to the caller.
     */
    void pause();

    void resume();

    void stop();

    void destroy();

    void release();

    void setCloseDelay(long closeDelay);

    void prepare();

    boolean isLoaded();
    /**
     * The orientation is a plain int whose meaning is set by the implementation.
     */
    void setOrientation(int orientation);

}
