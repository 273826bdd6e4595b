/*
 * Builds the empty or error view from its own layout and offers setters for its picture and its
 * message.
 */
package net.youmi.overseas.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.overseas.android.R;

/**
 * The wall's empty and error view: one image over one line of text.
 */
public class ListStatusView extends LinearLayout {
    public final ImageView statusImg;
    public final TextView statusContent;

    public ListStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated children are added to this LinearLayout, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_youmi_list_status, this, true);
        statusImg = findViewById(R.id.iv_list_status);
        statusContent = findViewById(R.id.tv_list_status);
    }

    public void setListStatusContent(String content) {
        statusContent.setText(content);
    }

    /**
     * resId must be a drawable resource id.
     */
    public void setListStatusImg(int resId) {
        statusImg.setImageResource(resId);
    }
}
