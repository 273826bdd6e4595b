/*
 * Receives the image-puzzle category request results and writes them into the ImagepuzzleCat
 * activity. A list replaces the items and redraws them, and a comma-separated response sets points
 * and count. An error shows either a retry dialog or a toast.
 */
package app.handlers;

import android.app.Dialog;
import android.widget.Toast;

import app.dalvavia.com.games.ImagepuzzleCat;
import referral.ScreenUtils;

import callbacks.ApiCallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class CatRequestCallback extends ApiCallbackAdapter {
    public final ImagepuzzleCat cat;

    public CatRequestCallback(ImagepuzzleCat cat) {
        super();
        this.cat = cat;
    }

    @Override
    public void onError(int code, String message) {
        ImagepuzzleCat cat = this.cat;
        // Code -9 gets a retry dialog whose confirm runs CallbackAdapter kind 0, which builds a
        // new callback and reloads. The dialog returned replaces the stored one.
        if (code == -9) {
            Dialog dialog = cat.retryDialog;
            ScreenUtils.Action listener = new CallbackAdapter(this, 0);
            cat.retryDialog = ScreenUtils.showRetryDialog(dialog, cat, listener);
        } else {
            Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> newItems) {
        ImagepuzzleCat cat = this.cat;
        cat.items = newItems;
        cat.showItems();
    }

    @Override
    public void onSuccess(String response) {
        // At least two integer fields are expected; for example "12,3" sets points 12 and count 3.
        // Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        String[] parts = response.split(",");
        int matches = Integer.parseInt(parts[0]);
        ImagepuzzleCat cat = this.cat;
        cat.points = matches;
        cat.count = Integer.parseInt(parts[1]);
    }
}
