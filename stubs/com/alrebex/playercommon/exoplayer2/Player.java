/*
 * Stand-in for the SDK's relocated copy of ExoPlayer 2.x (com.alrebex.playercommon.exoplayer2;
 * ExoPlayer is not served by the registry). It decodes and renders nothing: a player runs a clock
 * over the length its media source gives and reports states and positions like ExoPlayer.
 */
package com.alrebex.playercommon.exoplayer2;

import android.view.SurfaceView;

import com.alrebex.playercommon.exoplayer2.video.VideoListener;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }

    abstract class DefaultEventListener implements EventListener {}

    interface VideoComponent {
        void setVideoSurfaceView(SurfaceView surfaceView);
        void clearVideoSurfaceView(SurfaceView surfaceView);
        void addVideoListener(VideoListener listener);
        void removeVideoListener(VideoListener listener);
    }

    void addListener(EventListener listener);
    void removeListener(EventListener listener);
    VideoComponent getVideoComponent();
    Timeline getCurrentTimeline();
    long getCurrentPosition();
    long getContentPosition();
    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    void seekTo(long positionMs);
    void release();
}
