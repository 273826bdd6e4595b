/*
 * Receives the jigsaw category request results and applies them to the JigsawpuzzleCat activity.
 * Error and list results both close its loading dialog. A list replaces the items and redraws
 * them, and a comma-separated response sets score, reward and info.
 */
package app.handlers;

import android.app.Dialog;
import android.widget.Toast;

import app.dalvavia.com.games.JigsawpuzzleCat;
import app.listeners.SharedCallback;
import referral.ScreenUtils;

import callbacks.ApiCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class JigsawCatRequestCallback extends ApiCallbackAdapter {
    public final JigsawpuzzleCat cat;

    public JigsawCatRequestCallback(JigsawpuzzleCat cat) {
        super();
        this.cat = cat;
    }

    @Override
    public void onError(int code, String message) {
        JigsawpuzzleCat cat = this.cat;
        // Dismissed before branching, so the loading dialog is gone whether a retry dialog or a
        // toast follows; loadingDialog must already exist.
        cat.loadingDialog.dismiss();

        // Code -9 shows a retry dialog whose action is SharedCallback kind 1. Other codes toast the
        // message.
        if (code == -9) {
            Dialog dialog = cat.retryDialog;
            ScreenUtils.Action callback = new SharedCallback(this, 1);
            cat.retryDialog = ScreenUtils.showRetryDialog(dialog, cat, callback);
        } else {
            Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> newItems) {
        JigsawpuzzleCat cat = this.cat;
        cat.items = newItems;
        cat.showItems();
        // The loading dialog closes only after the new items are shown.
        cat.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        // Three fields are expected; for example "5,20,easy" sets score 5, reward 20 and info
        // "easy". Fewer than three parts throw ArrayIndexOutOfBoundsException, and a non-integer
        // first or second field throws NumberFormatException. This path leaves the loading dialog
        // alone.
        String[] parts = response.split(",");
        int matches = Integer.parseInt(parts[0]);
        JigsawpuzzleCat cat = this.cat;
        cat.score = matches;
        cat.reward = Integer.parseInt(parts[1]);
        cat.info = parts[2];
    }
}
