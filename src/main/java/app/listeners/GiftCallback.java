/*
 * Receives the result of the gift list request for a Gift screen. On a list, the last row becomes
 * the shared summary and the rest become the categories shown. On error code -9, a retry dialog is
 * shown whose confirm sends a new request through MultiCallback action 0. Any other error shows
 * the message in a toast.
 */
package app.listeners;

import android.widget.Toast;

import app.dalvavia.com.account.Gift;

import callbacks.ApiCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import referral.ScreenUtils;

public final class GiftCallback extends ApiCallbackAdapter
{
    public final Gift gift;

    public GiftCallback(final Gift gift) {
        this.gift = gift;
    }

    @Override
    public void onError(final int code, final String message) {
        final Gift gift = this.gift;
        gift.progressDialog.dismiss();
        // The progress dialog is dismissed first, whichever error branch follows.
        if (code == -9) {
            gift.retryDialog = ScreenUtils.showRetryDialog(gift.retryDialog, gift, new MultiCallback(this, 0));
            return;
        }
        Toast.makeText(gift, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onList(final ArrayList<HashMap<String, String>> list) {
        final Gift gift = this.gift;
        gift.categories = list;
        // The last entry holds the summary, the rest are the categories
        final int last = list.size() - 1;
        // The summary is kept in a static field of Gift, not on this screen. An empty list gives
        // last = -1, and get then throws.
        Gift.summary = gift.categories.get(last);
        gift.categories.remove(last);
        gift.showCategories();
        gift.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(final String message) {
        this.gift.handleSuccess(message);
    }
}
