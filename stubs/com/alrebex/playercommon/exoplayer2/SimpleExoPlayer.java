/*
 * Stand-in for the SDK's relocated copy of ExoPlayer 2.x (com.alrebex.playercommon.exoplayer2;
 * ExoPlayer is not served by the registry). It decodes and renders nothing: a player runs a clock
 * over the length its media source gives and reports states and positions like ExoPlayer.
 */
package com.alrebex.playercommon.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.alrebex.playercommon.exoplayer2.source.BaseMediaSource;
import com.alrebex.playercommon.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a player with a clock instead of decoders: prepare moves at once to READY and
 * reports a first frame, where ExoPlayer passes through BUFFERING and waits for rendering; a
 * posted task marks ENDED when the length runs out.
 */
public class SimpleExoPlayer implements ExoPlayer, Player.VideoComponent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private final Runnable end = this::onEnd;
    private Timeline timeline;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long basePosition;
    private long startedAt = -1;
    private float volume = 1f;

    @Override public void addListener(EventListener listener) { listeners.add(listener); }
    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }
    @Override public VideoComponent getVideoComponent() { return this; }
    /**
     * Surface calls do nothing here, while ExoPlayer renders video onto the given view.
     */
    @Override public void setVideoSurfaceView(SurfaceView surfaceView) {}
    @Override public void clearVideoSurfaceView(SurfaceView surfaceView) {}
    @Override public void addVideoListener(VideoListener listener) { videoListeners.add(listener); }
    @Override public void removeVideoListener(VideoListener listener) { videoListeners.remove(listener); }
    @Override public Timeline getCurrentTimeline() { return timeline; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }

    @Override
    public long getCurrentPosition() {
        long duration = timeline == null ? 0 : timeline.getWindow(0, new Timeline.Window()).durationMs;
        long position = basePosition + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
        return Math.min(position, duration);
    }

    @Override public long getContentPosition() { return getCurrentPosition(); }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        basePosition = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        run();
    }

    @Override
    public void seekTo(long positionMs) {
        basePosition = positionMs;
        run();
    }

    @Override
    public void prepare(BaseMediaSource mediaSource, boolean resetPosition, boolean resetState) {
        timeline = new Timeline(mediaSource.getDurationMs());
        if (resetPosition) basePosition = 0;
        state = STATE_READY;
        for (VideoListener l : new ArrayList<>(videoListeners)) l.onRenderedFirstFrame();
        notifyState();
        run();
    }

    @Override
    public void release() {
        handler.removeCallbacks(end);
        listeners.clear();
        videoListeners.clear();
        state = STATE_IDLE;
    }

    private void run() {
        handler.removeCallbacks(end);
        startedAt = -1;
        if (state != STATE_READY || !playWhenReady || timeline == null) return;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, Math.max(0, timeline.getWindow(0, new Timeline.Window()).durationMs - basePosition));
    }

    private void onEnd() {
        basePosition = getCurrentPosition();
        startedAt = -1;
        state = STATE_ENDED;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
    }
}
