/*
 * Stand-in for the SDK's relocated copy of ExoPlayer 2.x (com.alrebex.playercommon.exoplayer2;
 * ExoPlayer is not served by the registry). It decodes and renders nothing: a player runs a clock
 * over the length its media source gives and reports states and positions like ExoPlayer.
 */
package com.alrebex.playercommon.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {}
}
