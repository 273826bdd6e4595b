package callbacks;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.offers.Yt;
import app.handlers.CallbackAdapter;
import referral.ScreenUtils;

/**
 * The video offer's load reply, a list as ItemListResponseHandler delivers it: the first row holds
 * the offer's path prefix for the claim. A network error (-9) asks to retry (CallbackAdapter's Yt
 * kind); other errors are shown.
 */
public final class YtRequestCallback extends ApiCallbackAdapter {
    public final Yt yt;

    public YtRequestCallback(Yt yt) {
        this.yt = yt;
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> list) {
        yt.dialog.dismiss();
        yt.prefix = list.get(0).get("prefix");
    }

    @Override
    public void onError(int code, String message) {
        yt.dialog.dismiss();
        if (code == -9) {
            yt.retryDialog = ScreenUtils.showRetryDialog(yt.retryDialog, yt, new CallbackAdapter(this, 2));
        } else {
            Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
        }
    }
}
