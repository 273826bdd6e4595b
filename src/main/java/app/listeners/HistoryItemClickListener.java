package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.dalvavia.com.account.wHistory;

import referral.ScreenUtils;

/**
 * Shows a notice with the text of the tapped history row, unless that text is empty.
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
    public final wHistory history;

    public HistoryItemClickListener(final wHistory history) {
        this.history = history;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final wHistory history = this.history;
        // The row is read from the adapter's item and turned into a string, so a null item throws
        // here.
        final String item = adapterView.getAdapter().getItem(position).toString();
        if (!item.isEmpty()) {
            ScreenUtils.showBlockedNotice(history, item, false);
        }
    }

}
