/*
 * Lists the server's HTML5 games and opens the tapped one in HtmlGame, with every field of its
 * item passed as a string extra through ImagepuzzleCat.puzzleIntent. reload shows the progress
 * dialog and sends a GameRequest whose reply lands in GamesCallback. A list reply replaces items
 * and the adapter together, and an error puts the message into the reusable dialog. The dialog's
 * OK button goes through a ForwardingCallback built on its own GamesCallback.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.mintsoft.mintlib.HtmlGame;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.ForwardingCallback;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import network.GameRequest;
import referral.ScreenUtils;

/** The HTML5 games: a tap opens HtmlGame with the game's fields ("url"); a failed load offers a reload. */
public class GameList extends BaseAppCompat {
    public ListView list;
    public Dialog dialog, progressDialog;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        list = findViewById(R.id.game_list);
        findViewById(R.id.game_list_back).setOnClickListener(new ScreenClickListener(this, 7));
        // position indexes items, which onList replaces in the same step as the adapter, so the
        // row that was tapped and the map that is sent line up.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(ImagepuzzleCat.puzzleIntent(this, HtmlGame.class, items.get(position))));
        progressDialog = ScreenUtils.createProgressDialog(this);
        // The message dialog is built once here, and every error reuses it with new text.
        dialog = ScreenUtils.createDialog(this, R.layout.dialog_game_message, 0.8f);
        ForwardingCallback reload = new ForwardingCallback(new GamesCallback(this));
        dialog.findViewById(R.id.game_msg_ok).setOnClickListener(v -> reload.onAction());
        reload();
    }

    public void reload() {
        progressDialog.show();
        // The progress dialog is shown before the request, and both paths of GamesCallback dismiss
        // it, whether the reply is a list or an error.
        ServerConfig.loadConfig(this, new GameRequest(this, "", new GamesCallback(this)));
    }

    /** The games' reply; an error shows the reload dialog (ForwardingCallback.onAction). */
    public static final class GamesCallback extends ApiCallbackAdapter {
        public final GameList gameList;

        public GamesCallback(GameList gameList) {
            this.gameList = gameList;
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> games) {
            gameList.progressDialog.dismiss();
            // The list is replaced, not merged, so the click listener reads the new games.
            gameList.items = games;
            gameList.list.setAdapter(ImagepuzzleCat.names(gameList, games));
        }

        @Override
        public void onError(int code, String message) {
            gameList.progressDialog.dismiss();
            ((TextView) gameList.dialog.findViewById(R.id.game_msg_text)).setText(message);
            gameList.dialog.show();
        }
    }
}
