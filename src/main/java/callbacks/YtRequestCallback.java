package callbacks;

import android.widget.Toast;

import java.util.HashMap;

import app.dalvavia.com.offers.Yt;

/** The video offer's load reply: the offer's path prefix for the claim; an error is shown. */
public final class YtRequestCallback extends GuessWordHelper {
    public final Yt yt;

    public YtRequestCallback(Yt yt) {
        this.yt = yt;
    }

    @Override
    public void onItem(HashMap<String, String> item) {
        yt.dialog.dismiss();
        yt.prefix = item.get("prefix");
    }

    @Override
    public void onError(int code, String message) {
        yt.dialog.dismiss();
        Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
    }
}
