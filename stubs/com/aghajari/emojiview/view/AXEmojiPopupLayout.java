/*
 * Stand-in: the AXEmojiView library's emoji popup layout (not served): a panel that is shown or
 * hidden under the chat input; d is its emoji keyboard.
 */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AXEmojiPopupLayout extends FrameLayout {
    public AXEmojiView d;

    public AXEmojiPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new AXEmojiView(context);
        addView(d);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
