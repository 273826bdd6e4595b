package app.handlers;

import android.widget.Toast;

import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.games.Scratcher;
import callbacks.ApiCallbackAdapter;

/** The scratch reply: the card's prize ("prize") is shown; an error is shown and scratching may be tried again. */
public final class ScratchResultCallback extends ApiCallbackAdapter {
    public final Scratcher scratcher;

    public ScratchResultCallback(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public void onItem(HashMap<String, String> item) {
        scratcher.progressDialog.dismiss();
        scratcher.showPrize(scratcher.getString(R.string.youwon) + " " + item.get("prize"));
    }

    @Override
    public void onError(int code, String message) {
        scratcher.progressDialog.dismiss();
        scratcher.busy = false;
        Toast.makeText(scratcher, message, Toast.LENGTH_LONG).show();
    }
}
