/*
 * Stand-in: a scrambled ExoPlayer 2 callback type that no served jar holds; nothing calls into
 * it.
 */
package com.google.android.exoplayer2;

public interface a_2 {
}
