package app.listeners;

import android.view.View;

import app.dalvavia.com.account.Gift;

import java.util.ArrayList;

/**
 * Switches the gift adapter to the category at the position given at construction and clears its
 * item list.
 */
public final class GiftItemClickListener implements View.OnClickListener
{
    public final Object target;
    public final int position;

    public GiftItemClickListener(final Object target, final int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        final Gift gift = (Gift)this.target;
        final Gift.GiftAdapter adapter = gift.adapter;
        // The position indexes the categories as they are at click time, which no longer hold the
        // summary row.
        adapter.category = gift.categories.get(this.position);
        // A new empty list is set, and the adapter is told to redraw.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

}
