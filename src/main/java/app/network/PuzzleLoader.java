/*
 * On code 1 fetches the board's puzzle with the saved token and sends the reply to
 * PuzzleResponseHandler; on any other code it shows the message and closes the screen.
 */
package app.network;

import android.app.Activity;
import android.widget.Toast;

/** Asks for the board's puzzle (the screen's extra "path") once the config is ready. */
public final class PuzzleLoader implements ErrorListener {
    public final PuzzleBoardView board;

    public PuzzleLoader(PuzzleBoardView board) {
        this.board = board;
    }

    @Override
    public void onResult(int code, String message) {
        // The board must sit in an Activity, or this cast fails.
        Activity activity = (Activity) board.getContext();
        if (code == 1) {
            ApiClient.fetch(activity, ServerConfig.serverUrl + activity.getIntent().getStringExtra("path"),
                    PreferenceKeys.getToken(activity), new PuzzleResponseHandler(this));
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
