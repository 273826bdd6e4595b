/*
 * Stand-in: an extractor of the media player bundled in AppLovin's SDK (scrambled, not served;
 * the player engine is not rebuilt).
 */
package com.applovin.exoplayer2.e;

public interface h_2 {
}
