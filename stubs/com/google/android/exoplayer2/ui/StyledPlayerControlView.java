/*
 * Stand-in: ExoPlayer's styled control view under the scrambled member names the app's merged
 * listeners use (the served exoplayer-ui has other names; a player is not rebuilt): a settings
 * popup (m) that lists an adapter (j speeds, l tracks) at an anchor (B).
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StyledPlayerControlView extends FrameLayout {
    public View B;
    public RecyclerView.Adapter<?> j;
    public RecyclerView.Adapter<?> l;
    public final PopupWindow m;

    public StyledPlayerControlView(Context context) {
        super(context);
        m = new PopupWindow(context);
    }

    /** Shows the adapter's rows in the settings popup under the anchor. */
    public void f(RecyclerView.Adapter<?> adapter, View anchor) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        m.setContentView(list);
        m.showAsDropDown(anchor);
    }

    /** The settings button: opens the settings popup at the anchor. */
    public static void a(StyledPlayerControlView view) {
        if (view.j != null && view.B != null) {
            view.f(view.j, view.B);
        }
    }

    /** A settings row. */
    public static class f_2 extends RecyclerView.ViewHolder {
        public final StyledPlayerControlView this$0;

        public f_2(StyledPlayerControlView owner, View itemView) {
            super(itemView);
            this$0 = owner;
        }
    }

    /** A track row. */
    public static class a_2 {
    }

    /** A speed row. */
    public static class i {
    }
}
