/*
 * Stand-in: the YouTube player's web view (com.ytplayer.library, not served). The app's
 * runnables drive it through javascript: URLs; here it is a plain WebView.
 */
package com.ytplayer.library.player.views;

import android.content.Context;
import android.webkit.WebView;

public class WebViewYouTubePlayer extends WebView {
    public WebViewYouTubePlayer(Context context) {
        super(context);
    }
}
