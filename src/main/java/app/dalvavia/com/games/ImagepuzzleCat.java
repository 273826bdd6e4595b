/*
 * Lists the image-puzzle categories and starts a puzzle for the tapped one. The categories come
 * from the server through PuzzleCategoriesLoader and CatRequestCallback, and showItems then fills
 * the header and the list. A tap launches Imagepuzzle with the item's fields as string extras, and
 * its result goes to MultiTaskHandler kind 4. The static names and puzzleIntent helpers are shared
 * with GameList.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.CatRequestCallback;
import app.handlers.DispatchRunnable;
import app.listeners.ClickDispatcher;
import app.listeners.MultiTaskHandler;
import app.network.PuzzleCategoriesLoader;
import app.network.ServerConfig;

/**
 * Image-puzzle categories: the list and the points come from the server; a puzzle opens with its
 * item's fields as extras, and the points it wins come back as its result code.
 */
public class ImagepuzzleCat extends BaseAppCompat {
    public static int DEFAULT_MODE;
    public TextView titleText;
    public TextView pointsView;
    public TextView infoText;
    public ListView list;
    public Dialog retryDialog;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public ActivityResultLauncher<Intent> launcher;
    /**
     * points and count are the header's values; showItems puts them on screen through its
     * runnable.
     */
    public int points;
    public int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_cat);
        titleText = findViewById(R.id.cat_title);
        pointsView = findViewById(R.id.cat_points);
        infoText = findViewById(R.id.cat_info);
        list = findViewById(R.id.cat_list);
        findViewById(R.id.cat_back).setOnClickListener(new ClickDispatcher(this, 8));
        // Activity result launchers must be registered before the activity is started, which is
        // why this happens in onCreate and not at tap time.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiTaskHandler(this, 4));
        list.setOnItemClickListener((parent, view, position, id) ->
                launcher.launch(puzzleIntent(this, Imagepuzzle.class, items.get(position))));
        ServerConfig.loadConfig(this, new PuzzleCategoriesLoader(this, new CatRequestCallback(this)));
    }

    // The header (points and count) and then the list.
    public void showItems() {
        // Called off the main thread, runOnUiThread posts the runnable; on the main thread it runs
        // at once, before the adapter is set.
        runOnUiThread(new DispatchRunnable(this, 0));
        list.setAdapter(names(this, items));
    }

    static ArrayAdapter<String> names(BaseAppCompat screen, ArrayList<HashMap<String, String>> items) {
        ArrayList<String> names = new ArrayList<>();
        // Names are added in item order, so row position i matches items.get(i) in the click
        // listeners.
        for (HashMap<String, String> item : items) {
            names.add(item.get("name"));
        }
        return new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, names);
    }

    static Intent puzzleIntent(BaseAppCompat screen, Class<?> game, HashMap<String, String> item) {
        Intent intent = new Intent(screen, game);
        // Every field is copied as a String extra, which is why Jigsawpuzzle.extra parses numbers
        // back from text.
        for (Map.Entry<String, String> field : item.entrySet()) {
            intent.putExtra(field.getKey(), field.getValue());
        }
        return intent;
    }
}
