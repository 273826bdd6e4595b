/* Stand-in: the AXEmojiView library's emoji keyboard (not served); e shows it. */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AXEmojiView extends FrameLayout {
    public AXEmojiView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void e() {
        setVisibility(VISIBLE);
    }
}
