/*
 * Shows the last tournament's results: loadData starts TournamentResultsLoader through
 * ServerConfig, and TournamentResCallback writes the player's prize into the info text and the
 * winners into the list. The progress dialog is closed by the list reply or by an error, not by
 * the prize reply. Error code -9 brings up a retry dialog with SharedCallback kind 5, and any
 * other code shows as a toast.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.SharedCallback;
import app.network.TournamentResultsLoader;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ClickRouter;
import referral.ScreenUtils;

/** The last tournament's results: the player's prize and the winners' list; back (ClickRouter kind 13). */
public class TournamentRes extends BaseAppCompat {
    public ListView list;
    public TextView prizeText;
    public Dialog retryDialog, progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        list = findViewById(R.id.game_list);
        prizeText = findViewById(R.id.game_list_info);
        findViewById(R.id.game_list_back).setOnClickListener(new ClickRouter(this, 13));
        progressDialog = ScreenUtils.createProgressDialog(this);
        // Called only once the views and the dialog exist, since the callback writes into both.
        loadData();
    }

    public void loadData() {
        progressDialog.show();
        ServerConfig.loadConfig(this, new TournamentResultsLoader(this, new TournamentResCallback(this)));
    }

    /** The results' reply: the player's prize (onItem) and the winners (onList). */
    public static final class TournamentResCallback extends ApiCallbackAdapter {
        public final TournamentRes owner;

        public TournamentResCallback(TournamentRes owner) {
            this.owner = owner;
        }

        @Override
        public void onItem(HashMap<String, String> prize) {
            // Sets only the text; the progress dialog stays up until onList or onError.
            owner.prizeText.setText(prize.get("prize"));
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> users) {
            owner.progressDialog.dismiss();
            // The winner rows go through the same ImagepuzzleCat.names adapter that the category
            // screens use.
            owner.list.setAdapter(ImagepuzzleCat.names(owner, users));
        }

        @Override
        public void onError(int code, String message) {
            owner.progressDialog.dismiss();
            if (code == -9) {
                owner.retryDialog = ScreenUtils.showRetryDialog(owner.retryDialog, owner, new SharedCallback(this, 5));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
