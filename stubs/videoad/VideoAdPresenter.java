/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt; renamed): the presenter of a video ad
 * view.
 */
package videoad;

import adview.AdPresenter;
import adview.VideoAdView;

public interface VideoAdPresenter extends AdPresenter<VideoAdView> {
}
