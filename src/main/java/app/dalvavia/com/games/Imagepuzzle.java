/*
 * A sliding image puzzle. onCreate builds a PuzzleBoardView in code, gives it the screen's views,
 * a main-thread handler and helpers that each hold the board, and then adds it to the frame. A
 * global layout listener hands the laid-out board to ImagePuzzleLayoutListener. The board reports
 * back through BoardListener.onStatus: a ready status starts a GameTimer, and the other statuses
 * open the popup or the offer dialog. The menu's two visible buttons forward kinds 1 and 2 to the
 * board's listener, back always asks before quitting, and onDestroy cancels any timer.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.DialogCallback;
import app.handlers.OfferDialogCallback;
import app.listeners.ClickDispatcher;
import app.network.GameTimer;
import app.network.ImageLoader;
import app.network.ImagePuzzleLayoutListener;
import app.network.PuzzleBoardView;
import app.network.PuzzleListenerBase;
import app.network.SplitBitmapTask;
import app.network.TileAdapter;
import referral.ScreenUtils;
import listeners.ScreenClickListener;
import listeners.ClickRouter;
import listeners.NavigationClickListener;

/**
 * Sliding image puzzle: the board (rows by cols from the extras until the puzzle arrives) asks
 * for its puzzle once laid out; tiles slide into the empty cell against the clock, and the points
 * won are the result.
 */
public class Imagepuzzle extends BaseAppCompat {
    public PuzzleBoardView board;
    public Dialog dialog;
    public Dialog menuDialog;
    public Dialog offerDialog;
    public Dialog popupDialog;
    public boolean isPlaying;
    public boolean busy;
    public boolean timerRunning;

    /** The board's listener: it tells the screen the board's status (0 ready, 1 message, 2 no plays). */
    public final class BoardListener implements PuzzleListenerBase {
        public final Imagepuzzle outer = Imagepuzzle.this;
        public final View frame;

        public BoardListener(View frame) {
            this.frame = frame;
        }

        @Override
        public void onStatus(int code, String message) {
            if (code == 0) {
                // The timer and the progress bar both use imageWidth × 1000 ms. For imageWidth 60
                // that is 60000 ms and a bar maximum of 60000. The 1000L makes the timer's product
                // a long.
                board.userView = new GameTimer(board, board.imageWidth * 1000L);
                board.progressBar.setMax(board.imageWidth * 1000);
                board.userView.start();
                // userView exists only after this status arrives, which is why onDestroy checks it
                // for null.
                timerRunning = true;
            } else if (code == 1) {
                ((TextView) popupDialog.findViewById(R.id.popup_message)).setText(message);
                popupDialog.show();
            } else if (code == 2) {
                // The offer dialog is built the first time this status comes and is shown again on
                // later ones.
                if (offerDialog == null) {
                    offerDialog = ScreenUtils.choiceDialog(outer, new OfferDialogCallback(outer));
                }
                offerDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepuzzle);
        ViewGroup frame = findViewById(R.id.puzzle_frame);
        board = new PuzzleBoardView(this);
        // The extras are strings, so Jigsawpuzzle.extra parses them. The default is 3 when the
        // puzzle's item has no such field.
        board.rows = Jigsawpuzzle.extra(this, "rows", 3);
        board.columns = Jigsawpuzzle.extra(this, "cols", 3);
        board.inflater = LayoutInflater.from(this);
        board.tileLayoutId = R.layout.puzzle_tile;
        board.tileImageId = R.id.puzzle_tile;
        board.progressBar = findViewById(R.id.puzzle_progress);
        board.statusView = findViewById(R.id.puzzle_status);
        board.scoreView = findViewById(R.id.puzzle_score);
        board.previewView = findViewById(R.id.puzzle_preview);
        // The handler runs its posts on the main thread, where the board's views must be touched.
        board.handler = new Handler(Looper.getMainLooper());
        // The helpers each take the board, and every one is assigned before the board is added and
        // laid out.
        board.subscription = new SplitBitmapTask(board);
        board.imageLoader = new ImageLoader(board);
        board.imageHolder = new TileAdapter(board);
        board.listener = new BoardListener(frame);
        frame.addView(board);
        // The listener is added after the board joins the frame, so it runs on the board's first
        // layout with a real size.
        board.getViewTreeObserver().addOnGlobalLayoutListener(new ImagePuzzleLayoutListener(board));
        findViewById(R.id.puzzle_back).setOnClickListener(new NavigationClickListener(this, 11));

        menuDialog = ScreenUtils.createDialog(this, R.layout.puzzle_menu, 0.8f);
        ((Button) menuDialog.findViewById(R.id.menu_2)).setText(R.string.puzzle_submit);
        menuDialog.findViewById(R.id.menu_3).setVisibility(View.GONE);
        DialogCallback fetch = new DialogCallback(board.listener, 1);
        DialogCallback submit = new DialogCallback(board.listener, 2);
        // Both items confirm through a DialogCallback that holds the board's listener, with kind 1
        // to fetch and kind 2 to submit.
        menuDialog.findViewById(R.id.menu_1).setOnClickListener(v -> fetch.confirm());
        menuDialog.findViewById(R.id.menu_2).setOnClickListener(v -> submit.confirm());
        findViewById(R.id.puzzle_menu).setOnClickListener(v -> menuDialog.show());

        popupDialog = popup(R.string.puzzle_ok);
        popupDialog.findViewById(R.id.popup_ok).setOnClickListener(new ScreenClickListener(this, 8));
        // The quit dialog is the same one-button popup with its second button shown again as "no".
        dialog = popup(R.string.puzzle_yes);
        ((TextView) dialog.findViewById(R.id.popup_message)).setText(R.string.puzzle_quit);
        dialog.findViewById(R.id.popup_ok).setOnClickListener(new ClickDispatcher(this, 7));
        Button stay = dialog.findViewById(R.id.popup_more);
        stay.setVisibility(View.VISIBLE);
        stay.setText(R.string.puzzle_no);
        stay.setOnClickListener(new ClickRouter(this, 8));
    }

    // A dialog of the puzzle popup layout with one button.
    public Dialog popup(int button) {
        Dialog popup = ScreenUtils.createDialog(this, R.layout.puzzle_popup, 0.8f);
        ((Button) popup.findViewById(R.id.popup_ok)).setText(button);
        popup.findViewById(R.id.popup_more).setVisibility(View.GONE);
        return popup;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The quit dialog's buttons decide what happens.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // board can still be unset here, and userView is null until the ready status arrives.
        if (board != null && board.userView != null) {
            board.userView.cancel();
        }
        super.onDestroy();
    }
}
