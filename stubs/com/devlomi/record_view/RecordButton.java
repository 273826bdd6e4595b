/*
 * Stand-in: the record-view library's record button (not served): a mic that records while
 * listening for records, else a plain button with its icon.
 */
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecordButton extends ImageView {
    public boolean listenForRecord = true;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenForRecord(boolean listen) {
        listenForRecord = listen;
    }

    public void setMicIcon(int icon) {
        setImageResource(icon);
    }
}
