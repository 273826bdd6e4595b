/*
 * Lists the player's lotto history: onCreate shows a progress dialog and starts LottoHistoryLoader
 * through ServerConfig. The anonymous callback turns each returned row into one text line for a
 * simple list adapter, or shows the error as a toast. The dialog is dismissed on either outcome.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.network.LottoHistoryLoader;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import referral.ScreenUtils;

/** The player's past lotto tickets and draws (LottoHistoryLoader's dated rows); back (ScreenClickListener kind 10). */
public class LottoHistory extends BaseAppCompat {
    public ListView list;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        list = findViewById(R.id.game_list);
        findViewById(R.id.game_list_back).setOnClickListener(new ScreenClickListener(this, 10));
        progressDialog = ScreenUtils.createProgressDialog(this);
        progressDialog.show();
        ServerConfig.loadConfig(this, new LottoHistoryLoader(this, new ApiCallbackAdapter() {
            @Override
            public void onList(ArrayList<HashMap<String, String>> rows) {
                progressDialog.dismiss();
                ArrayList<String> lines = new ArrayList<>();
                for (HashMap<String, String> row : rows) {
                    // The row's values are joined with two spaces in the HashMap's iteration
                    // order, and the keys themselves never appear; a row of two values becomes one
                    // line with two spaces between them.
                    lines.add(String.join("  ", row.values()));
                }
                // An empty reply gives an empty adapter, so the list is shown blank.
                list.setAdapter(new ArrayAdapter<>(LottoHistory.this, android.R.layout.simple_list_item_1, lines));
            }

            @Override
            public void onError(int code, String message) {
                progressDialog.dismiss();
                Toast.makeText(LottoHistory.this, message, Toast.LENGTH_LONG).show();
            }
        }));
    }
}
