package app.dalvavia.com.games;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dispatch.ComponentActionRunnable;
import app.listeners.ViewClickListener;
import listeners.ActionClickListener;
import listeners.ClickRouter;
import referral.ScreenUtils;

/**
 * One scratch card ("id", "name", "image" extras): the card's picture is fetched off the main
 * thread (ComponentActionRunnable kind 4); scratching (ActionClickListener kind 13) asks the server
 * for the card's prize, which ScratchResultCallback shows.
 */
public class Scratcher extends BaseAppCompat {
    public String gameId, imageUrl;
    public final Bitmap[] images = new Bitmap[1];
    public boolean busy;
    public ImageView cardView;
    public Dialog dialog, loadingDialog, progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratcher);
        gameId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("image");
        ((TextView) findViewById(R.id.scratcher_name)).setText(getIntent().getStringExtra("name"));
        cardView = findViewById(R.id.scratcher_card);
        cardView.setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.scratcher_back).setOnClickListener(new ClickRouter(this, 11));
        loadingDialog = ScreenUtils.createProgressDialog(this);
        progressDialog = ScreenUtils.createProgressDialog(this);
        dialog = ScreenUtils.createDialog(this, R.layout.dialog_game_message, 0.8f);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.game_msg_ok).setOnClickListener(new ViewClickListener(this, 12));
        loadingDialog.show();
        new Thread(new ComponentActionRunnable(this, 4)).start();
    }

    /** Shows the prize; the card is used up (result 8 clears it from ScratcherCat). */
    public void showPrize(String text) {
        setResult(8);
        ((TextView) dialog.findViewById(R.id.game_msg_text)).setText(text);
        dialog.show();
    }
}
