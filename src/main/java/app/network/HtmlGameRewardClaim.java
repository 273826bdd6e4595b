/*
 * Posts the HTML game's claim params, with no token, to the server URL plus StringConstants.value
 * once ServerConfig reports code 1. The same object is also the reply callback. A successful reply
 * closes the game, and any failure hides the loading view and shows the message in a toast.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;

import org.mintsoft.mintlib.HtmlGame;

/** The HTML5 game's reward claim: once ServerConfig is ready the signed claim is posted; the reply closes the game. */
public final class HtmlGameRewardClaim implements ErrorListener, ResponseCallback {
    public final HtmlGameClickListener listener;
    public final HashMap<String, String> params;

    public HtmlGameRewardClaim(HtmlGameClickListener listener, HashMap<String, String> params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            ApiClient.post(listener.game, ServerConfig.serverUrl + StringConstants.value, params, null, false, this);
        } else {
            // A config failure takes the same path as a failed request.
            onError(code, message);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        HtmlGame.closeGame(listener.game);
    }

    @Override
    public void onError(int code, String message) {
        listener.game.loadingView.setVisibility(View.GONE);
        Toast.makeText(listener.game, message, Toast.LENGTH_LONG).show();
    }
}
