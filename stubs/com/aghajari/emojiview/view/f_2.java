/* Stand-in: AXEmojiView's emoji click listener type (scrambled name). */
package com.aghajari.emojiview.view;

import android.view.View;

public final class f_2 {
    public interface a {
        void a(View view, String emoji, boolean fromRecent, boolean fromVariant);
    }
}
