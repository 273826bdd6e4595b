/*
 * Shows the jigsaw categories: onCreate wires the views and the row tap, shows the loading dialog
 * and starts the server request through ShareActionHandler, which is given a
 * JigsawCatRequestCallback for this screen. showItems then posts the header update to the main
 * thread and sets the list adapter from items. A tap on a row opens Jigsawpuzzle with that row's
 * map.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dispatch.UiActionRunnable;
import app.handlers.JigsawCatRequestCallback;
import app.network.ShareActionHandler;
import app.network.ServerConfig;
import referral.ScreenUtils;
import listeners.ActionClickListener;

/** Jigsaw categories: the list, score and reward come from the server; a puzzle opens with its item. */
public class JigsawpuzzleCat extends BaseAppCompat {
    public TextView statusText;
    public TextView scoreText;
    public TextView rewardText;
    public ListView list;
    public Dialog loadingDialog;
    public Dialog retryDialog;
    /**
     * Rows from the server; list positions index this list directly, so it must hold the rows
     * before showItems sets the adapter.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public int score;
    public int reward;
    public String info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_cat);
        statusText = findViewById(R.id.cat_title);
        scoreText = findViewById(R.id.cat_points);
        rewardText = findViewById(R.id.cat_info);
        list = findViewById(R.id.cat_list);
        findViewById(R.id.cat_back).setOnClickListener(new ActionClickListener(this, 11));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(ImagepuzzleCat.puzzleIntent(this, Jigsawpuzzle.class, items.get(position))));
        loadingDialog = ScreenUtils.createProgressDialog(this);
        // Shown before the request starts, so the screen is covered while the categories load.
        loadingDialog.show();
        ServerConfig.loadConfig(this, new ShareActionHandler(this, new JigsawCatRequestCallback(this)));
    }

    // The header (score and reward) and then the list.
    public void showItems() {
        // The header update is posted to the main thread, while the adapter below is built from
        // items as they stand at this call.
        runOnUiThread(new UiActionRunnable(this, 5));
        list.setAdapter(ImagepuzzleCat.names(this, items));
    }
}
