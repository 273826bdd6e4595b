/*
 * Stand-in: AXEmojiView's emoji cell (the library is not on the registry). It holds its emoji (d),
 * the keyboard's click listener (m) and whether it came from recents (n); a tap hands them on.
 */
package com.aghajari.emojiview.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class AXEmojiImageView extends AppCompatImageView {
    public String d;
    public Object m;
    public boolean n;

    public AXEmojiImageView(Context context) {
        super(context);
        setOnClickListener(new listeners.NavClickRouter(this, 17));
    }
}
