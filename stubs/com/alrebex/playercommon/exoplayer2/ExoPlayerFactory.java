/*
 * Stand-in for the SDK's relocated copy of ExoPlayer 2.x (com.alrebex.playercommon.exoplayer2;
 * ExoPlayer is not served by the registry). It decodes and renders nothing: a player runs a clock
 * over the length its media source gives and reports states and positions like ExoPlayer.
 */
package com.alrebex.playercommon.exoplayer2;

import android.content.Context;

import com.alrebex.playercommon.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {}

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
