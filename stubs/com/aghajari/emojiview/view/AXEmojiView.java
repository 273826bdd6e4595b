/*
 * Stand-in: the AXEmojiView library's emoji keyboard (not served); e shows it. Its cells
 * (AXEmojiImageView) put their emoji into the edit text the keyboard serves.
 */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Lays out a hidden row of fixed emoji cells pointing back here; a tap inserts its emoji at the
 * edit text's cursor.
 */
public class AXEmojiView extends LinearLayout implements f_2.a {
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDC4D", "\uD83D\uDE4F"};
    public EditText editText;

    public AXEmojiView(Context context) {
        super(context);
        setVisibility(GONE);
        for (String emoji : EMOJIS) {
            AXEmojiImageView cell = new AXEmojiImageView(context);
            cell.d = emoji;
            cell.m = this;
            cell.setContentDescription(emoji);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void e() {
        setVisibility(VISIBLE);
    }

    @Override
    public void a(android.view.View view, String emoji, boolean fromRecent, boolean fromVariant) {
        if (editText != null) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), emoji);
        }
    }
}
