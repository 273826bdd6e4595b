/*
 * A word game: loadData shows the progress dialog and asks the server for a word, and LoadCallback
 * then rebuilds the board. It makes one answer slot and one letter tile per character, and
 * letterOrder holds the shuffled indices that refresh uses to write each tile's letter. word,
 * letterOrder, answerSlots and letterTiles are shared state, and all three lists must have the
 * word's length. remainingLetters counts the empty slots, and checkWord acts only when it reaches
 * zero. A right answer sets isSolved and sends wordId, and the reply goes to ResultCallback.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ClickDispatcher;
import app.listeners.MultiCallback;
import app.listeners.MultiTaskHandler;
import app.listeners.ViewClickListener;
import app.network.ServerConfig;
import app.tasks.DispatchRunnable;
import callbacks.ApiCallbackAdapter;
import listeners.ActionClickListener;
import listeners.ActionClickRouter;
import listeners.NavClickRouter;
import listeners.NavigationClickListener;
import listeners.VideoWordClickListener;
import network.GameRequest;
import referral.ScreenUtils;

/**
 * Guess the word: the word's letters are shuffled into tiles; a tap moves a letter into the first
 * empty answer slot (VideoWordClickListener). When every slot is filled the answer is checked: a
 * right word is sent (ResultCallback), a wrong one can be tried again. A hint (ViewClickListener
 * kind 8) asks the server for the letter of the first empty slot.
 */
public class GuessWord extends BaseAppCompat {
    public static int requestCode;
    /**
     * isInputEnabled decides whether back asks before leaving, and isSolved keeps checkWord from
     * sending one word twice.
     */
    public boolean isConnected, isSolved, isMoving, isInputEnabled;
    /**
     * remainingLetters is the count of answer slots still empty. refresh sets it to the slot
     * count, and checkWord waits for zero.
     */
    public int remainingLetters, hints;
    public String word = "", wordId = "";
    public TextView hintsText, messageView;
    public View animatedView;
    public Animation animation;
    public LinearLayout answerRow, letterRow;
    public ArrayList<TextView> answerSlots = new ArrayList<>();
    public ArrayList<TextView> letterTiles = new ArrayList<>();
    public Dialog dialog, retryDialog, quitDialog, progressDialog;
    public TextView dialogText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_word);
        hintsText = findViewById(R.id.gw_hints);
        messageView = findViewById(R.id.gw_message);
        animatedView = findViewById(R.id.gw_hint);
        answerRow = findViewById(R.id.gw_answer);
        letterRow = findViewById(R.id.gw_letters);
        animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        animatedView.setOnClickListener(new ViewClickListener(this, 8));
        findViewById(R.id.gw_reset).setOnClickListener(new NavigationClickListener(this, 9));
        MultiTaskHandler skip = new MultiTaskHandler(new SkipAction(this), 3);
        findViewById(R.id.gw_skip).setOnClickListener(v -> skip.onAction());
        progressDialog = ScreenUtils.createProgressDialog(this);
        dialog = ScreenUtils.createDialog(this, R.layout.dialog_guess_word, 0.8f);
        // Back cannot dismiss these dialogs, so only their buttons close them.
        dialog.setCancelable(false);
        dialogText = dialog.findViewById(R.id.gw_dialog_text);
        quitDialog = ScreenUtils.createDialog(this, R.layout.dialog_game_message, 0.8f);
        quitDialog.setCancelable(false);
        loadData();
    }

    public void loadData() {
        progressDialog.show();
        ServerConfig.loadConfig(this, new GameRequest(this, "", new LoadCallback()));
    }

    /**
     * This and nextRound both go through loadData, so every new word is a fresh request with the
     * progress dialog shown.
     */
    public void loadNextWord() {
        loadData();
    }

    public void nextRound() {
        loadData();
    }

    public void updateHints() {
        hintsText.setText(String.valueOf(hints));
    }

    /** Puts every placed letter back on its tile. */
    public void refresh() {
        for (TextView slot : answerSlots) {
            slot.setText("");
            slot.setBackgroundResource(R.drawable.ic_question_mark);
        }
        for (int i = 0; i < letterTiles.size(); i++) {
            // Tile i shows the letter of word at index letterOrder.get(i). For "CAT" with the
            // order [2, 0, 1], the tiles read T, C, A.
            letterTiles.get(i).setText(String.valueOf(word.charAt(letterOrder.get(i))));
            letterTiles.get(i).setBackgroundResource(R.drawable.ic_question_mark_yellow);
        }
        // Every slot is now empty, so the count equals the number of slots, which is the word's
        // length.
        remainingLetters = answerSlots.size();
        isMoving = false;
    }

    /**
     * Each index of word appears once in this list, in the shuffled order that onItem leaves.
     */
    public ArrayList<Integer> letterOrder = new ArrayList<>();

    /** Once every slot holds a letter: a right word is sent, a wrong one offers another try. */
    public void checkWord() {
        // The check waits until every slot holds a letter. Once the word is solved it is skipped,
        // so a second check cannot send the result again.
        if (remainingLetters > 0 || isSolved) return;
        StringBuilder answer = new StringBuilder();
        for (TextView slot : answerSlots) {
            // The slots are read in their layout order, which is the word's order.
            answer.append(slot.getText());
        }
        DialogListener listener = new DialogListener();
        // The comparison ignores case, so "cat" placed against "CAT" counts as right.
        if (answer.toString().equalsIgnoreCase(word)) {
            // Both flags are set before the request: later checks return at once, and back leaves
            // without asking.
            isSolved = true;
            isInputEnabled = false;
            progressDialog.show();
            ServerConfig.loadConfig(this, new GameRequest(this, wordId, new ResultCallback()));
        } else {
            // Both buttons share one DialogListener, with the kind 10 of two different listener
            // classes.
            showDialog(getString(R.string.gw_wrong), new NavigationClickListener(listener, 10),
                    new ActionClickListener(listener, 10));
        }
    }

    /**
     * Every dialog of the game reuses this one, and each call replaces both buttons' listeners, so
     * the latest caller's actions are the ones that run.
     */
    public void showDialog(String text, View.OnClickListener first, View.OnClickListener second) {
        dialogText.setText(text);
        dialog.findViewById(R.id.gw_dialog_first).setOnClickListener(first);
        dialog.findViewById(R.id.gw_dialog_second).setOnClickListener(second);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (isInputEnabled) {
            showDialog(getString(R.string.gw_leave), new ActionClickRouter(this, 3), new NavClickRouter(this, 10));
        } else {
            super.onBackPressed();
        }
    }

    /** The word's reply: "id", "word" and "hints"; the tiles hold its letters shuffled. */
    public final class LoadCallback extends ApiCallbackAdapter {
        public final GuessWord outer = GuessWord.this;

        @Override
        public void onItem(HashMap<String, String> data) {
            progressDialog.dismiss();
            isConnected = true;
            isSolved = false;
            wordId = data.get("id");
            word = data.get("word");
            hints = Integer.parseInt(data.get("hints"));
            updateHints();
            // All views and lists are cleared first, so a new word keeps nothing from the last
            // one, even when its length differs.
            answerRow.removeAllViews();
            letterRow.removeAllViews();
            answerSlots.clear();
            letterTiles.clear();
            letterOrder.clear();
            for (int i = 0; i < word.length(); i++) {
                letterOrder.add(i);
                TextView slot = (TextView) getLayoutInflater().inflate(R.layout.item_letter, answerRow, false);
                answerRow.addView(slot);
                answerSlots.add(slot);
            }
            // Only the indices are shuffled. The word stays as it is, and the slots stay in its
            // order.
            java.util.Collections.shuffle(letterOrder);
            for (int i = 0; i < word.length(); i++) {
                TextView tile = (TextView) getLayoutInflater().inflate(R.layout.item_letter, letterRow, false);
                letterRow.addView(tile);
                letterTiles.add(tile);
                // Each tile gets its own listener, which holds that tile.
                tile.setOnClickListener(new VideoWordClickListener(GuessWord.this, tile, 1));
            }
            // refresh fills the tiles and resets the counter, and input is only enabled after
            // that.
            refresh();
            isInputEnabled = true;
            runOnUiThread(new DispatchRunnable(GuessWord.this, 5));
        }

        @Override
        public void onError(int code, String message) {
            progressDialog.dismiss();
            isConnected = false;
            // Only code -9 opens the retry dialog, which is given the old one and stored again
            // from the return value. Any other error shows the message as a long toast.
            if (code == -9) {
                retryDialog = ScreenUtils.showRetryDialog(retryDialog, GuessWord.this, new MultiCallback(this, 2));
            } else {
                Toast.makeText(GuessWord.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The reply to a solved word: the next word is offered; with none left the game can be left. */
    public final class ResultCallback extends ApiCallbackAdapter {
        public final GuessWord outer = GuessWord.this;

        @Override
        public void onItem(HashMap<String, String> data) {
            progressDialog.dismiss();
            // The second button is the same ActionClickRouter kind 3 that the leave dialog in
            // onBackPressed uses.
            showDialog(getString(R.string.gw_solved), new ViewClickListener(new WordCallback(), 9),
                    new ActionClickRouter(GuessWord.this, 3));
        }

        @Override
        public void onError(int code, String message) {
            progressDialog.dismiss();
            ((TextView) quitDialog.findViewById(R.id.game_msg_text)).setText(message);
            // The quit dialog's OK listener is set again on each error and takes the place of the
            // last one.
            quitDialog.findViewById(R.id.game_msg_ok).setOnClickListener(new ClickDispatcher(this, 6));
            quitDialog.show();
        }
    }

    /** The solved dialog's next button (ViewClickListener kind 9). */
    public final class WordCallback {
        public final GuessWord outer = GuessWord.this;
    }

    /** The wrong-word dialog: try again (NavigationClickListener kind 10) or close (ActionClickListener kind 10). */
    public final class DialogListener {
        public final GuessWord outer = GuessWord.this;
    }

    /** The skip button's next-round action (MultiTaskHandler kind 3). */
    public static final class SkipAction {
        public final GuessWord game;

        public SkipAction(GuessWord game) {
            this.game = game;
        }
    }
}
