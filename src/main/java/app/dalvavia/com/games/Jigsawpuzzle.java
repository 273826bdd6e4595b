package app.dalvavia.com.games;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.JigsawActions;
import app.handlers.JigsawDialogCallback;
import app.handlers.JigsawTimer;
import app.network.FinishActivityListener;
import app.network.JigsawView;
import app.network.ServerConfig;
import referral.ScreenUtils;
import listeners.ScreenClickListener;
import listeners.ActionClickRouter;
import listeners.ClickRouter;
import listeners.NavClickRouter;
import listeners.NavigationClickListener;

/**
 * Jigsaw screen: the board loads its puzzle (extra "path") once laid out, the picture is cut into
 * pieces (extras "rows", "cols" until the puzzle says) to drag into place before the timer (extra
 * "time", seconds) runs out; the last piece submits, and the reward (extra "reward") adds up.
 */
public class Jigsawpuzzle extends BaseAppCompat {
    public static int DEFAULT_MODE;
    public JigsawView board;
    public JigsawTimer timer;
    public ProgressBar progressBar;
    public TextView rewardText;
    public TextView rewardMessage;
    public View helpButton;
    public Dialog dialog;
    public Dialog menuDialog;
    public Dialog offerDialog;
    public Dialog loadingDialog;
    public Dialog popupDialog;
    public Dialog rewardDialog;
    public int totalReward;
    public boolean imageLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw);
        board = findViewById(R.id.jigsaw_board);
        board.preview = findViewById(R.id.jigsaw_preview);
        board.frame = findViewById(R.id.jigsaw_frame);
        board.path = getIntent().getStringExtra("path");
        board.reward = extra(this, "reward", 0);
        board.rows = extra(this, "rows", 3);
        board.cols = extra(this, "cols", 3);
        JigsawActions actions = new JigsawActions(this);
        board.listener = actions;
        progressBar = findViewById(R.id.jigsaw_progress);
        rewardText = findViewById(R.id.jigsaw_reward);
        helpButton = findViewById(R.id.jigsaw_help);
        helpButton.setOnClickListener(new ClickRouter(this, 9));
        findViewById(R.id.jigsaw_back).setOnClickListener(new NavigationClickListener(this, 12));

        menuDialog = ScreenUtils.createDialog(this, R.layout.puzzle_menu, 0.8f);
        int[] items = {R.id.menu_1, R.id.menu_2, R.id.menu_3};
        for (int i = 0; i < items.length; i++) {
            JigsawDialogCallback callback = new JigsawDialogCallback(actions, i + 1);
            menuDialog.findViewById(items[i]).setOnClickListener(v -> callback.confirm());
        }
        findViewById(R.id.jigsaw_menu).setOnClickListener(v -> menuDialog.show());

        popupDialog = popup(R.string.jigsaw_rules, R.string.puzzle_ok);
        popupDialog.findViewById(R.id.popup_ok).setOnClickListener(new ScreenClickListener(this, 9));
        popupDialog.show();

        applyBtnType(0);
        long time = extra(this, "time", 120) * 1000L;
        progressBar.setMax((int) time);
        timer = new JigsawTimer(this, time);
        timer.start();
        // The puzzle is asked for once the board has its size, so that the pieces fit it.
        board.post(() -> {
            actions.onPanelAction(1);
            ServerConfig.loadConfig(this, new FinishActivityListener(board));
        });
    }

    // A field of the puzzle's item (the extras are text), or the fallback.
    static int extra(Activity screen, String name, int fallback) {
        String value = screen.getIntent().getStringExtra(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    // A dialog of the puzzle popup layout with a message and one button.
    public Dialog popup(int message, int button) {
        Dialog popup = ScreenUtils.createDialog(this, R.layout.puzzle_popup, 0.8f);
        ((TextView) popup.findViewById(R.id.popup_message)).setText(message);
        ((Button) popup.findViewById(R.id.popup_ok)).setText(button);
        popup.findViewById(R.id.popup_more).setVisibility(View.GONE);
        return popup;
    }

    // The screen's half of the button type: help only while playing; the clock stops after.
    public void applyBtnType(int type) {
        helpButton.setEnabled(type == 1);
        if (type == 2 && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (dialog == null) {
            dialog = popup(R.string.puzzle_quit, R.string.puzzle_yes);
            dialog.findViewById(R.id.popup_ok).setOnClickListener(new ActionClickRouter(this, 4));
            Button stay = dialog.findViewById(R.id.popup_more);
            stay.setVisibility(View.VISIBLE);
            stay.setText(R.string.puzzle_no);
            stay.setOnClickListener(new NavClickRouter(this, 12));
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
