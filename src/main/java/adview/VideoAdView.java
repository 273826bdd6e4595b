package adview;

import java.io.File;

import videoad.VideoAdPresenter;

/**
 * View for a video ad.
 */
public interface VideoAdView extends AdView<VideoAdPresenter> {

    void showEndCard();

    boolean canPlayEndCard();

    int getCurrentPosition();

    /**
     * Show video and play.
     * @param videoFile source file
     * @param enableSound is enable sound for video
     * @param skipOffset current ad unit skip offset
     */
    void playVideo(File videoFile, boolean enableSound, int skipOffset);

    /**
     * @return true if completed or false otherwise
     */
    boolean isCompleted();

    /**
     * The two flags are separate and independent inputs to the close control.
     */
    void setCloseEnabled(boolean showCloseIncentivized, boolean forceClickAfter);

}
