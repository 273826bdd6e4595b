/*
 * Callback for a letter hint in the word game. On success the revealed letter fills its slot, and
 * the game's counters and hint display update. On error the server's message is shown as a toast.
 */
package hints;

import android.widget.TextView;
import android.widget.Toast;

import app.dalvavia.com.R;
import app.dalvavia.com.games.GuessWord;
import callbacks.ApiCallbackAdapter;

/** The reply to a letter hint (ViewClickListener kind 8): the letter goes into its answer slot. */
public final class LetterHint extends ApiCallbackAdapter {
    public final GuessWord game;
    public final TextView slot;
    public final int index;

    public LetterHint(GuessWord game, TextView slot, int index) {
        this.game = game;
        this.slot = slot;
        this.index = index;
    }

    @Override
    public void onSuccess(String letter) {
        slot.setText(letter);
        slot.setBackgroundResource(R.drawable.ic_question_mark_yellow);
        // Both counters drop before updateHints and checkWord run, so those two calls see the
        // values after this reveal.
        game.remainingLetters--;
        game.hints--;
        game.updateHints();
        game.checkWord();
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(game, message, Toast.LENGTH_LONG).show();
    }
}
