/* Stand-in: AXEmojiView's emoji click listener type (obfuscated name). */
package com.aghajari.emojiview.view;

import android.view.View;

public final class f_2 {
    public interface a {
        void a(View view, String emoji, boolean fromRecent, boolean fromVariant);
    }
}
