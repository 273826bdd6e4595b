/*
 * Stand-in: the YouTube player's web view (com.ytplayer.library, not served), under its
 * scrambled name. The app's runnables drive it through javascript: URLs; here it is a plain
 * WebView.
 */
package a.a.a.a.f;

import android.content.Context;
import android.webkit.WebView;

public class d_2 extends WebView {
    public d_2(Context context) {
        super(context);
    }
}
