/*
 * Stand-in: ExoPlayer's control view under the scrambled member names the app's runnables use
 * (the served exoplayer-ui has other names; a player is not rebuilt): c hides the controls
 * after their timeout, j refreshes the progress.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    public void c() {
        setVisibility(GONE);
    }

    public void j() {
        invalidate();
    }
}
