/*
 * Stand-in for the SDK's relocated copy of ExoPlayer 2.x (com.alrebex.playercommon.exoplayer2;
 * ExoPlayer is not served by the registry). It decodes and renders nothing: a player runs a clock
 * over the length its media source gives and reports states and positions like ExoPlayer.
 */
package com.alrebex.playercommon.exoplayer2;

import com.alrebex.playercommon.exoplayer2.source.BaseMediaSource;

public interface ExoPlayer extends Player {
    void prepare(BaseMediaSource mediaSource, boolean resetPosition, boolean resetState);
}
