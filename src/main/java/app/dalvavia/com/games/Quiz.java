/*
 * Plays one quiz given by the "id" extra: loadData fetches the current question through
 * QuizQuestionLoader, and QuizCallback fills the text, the option grid and the lives. answer sends
 * the tapped option through GameRequest to QuizResultCallback. answerLocked and the grid's enabled
 * state change together in enableInput, so a second tap is ignored until input is enabled again.
 * reset clears the marks and loads the question numbered by currentQuestion, which nextQuestion
 * advances.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ClickDispatcher;
import app.listeners.SharedCallback;
import app.network.QuizQuestionLoader;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import listeners.ActionClickRouter;
import listeners.ClickRouter;
import network.GameRequest;
import referral.ScreenUtils;

/**
 * Quiz: a question with its options in a grid. A tap sends the answer; QuizResultCallback shows the
 * verdict (lifebuoy on the right option, a cross on a wrong pick), the lives ("grace") and the
 * dialogs. The hint (ScreenClickListener kind 11) buys one more life, once.
 */
public class Quiz extends BaseAppCompat {
    public static final int DEFAULT_CODE = 0;
    public static int requestCode;
    public String quizId;
    public int currentQuestion;
    public int lives;
    /**
     * -1 until the first tap; afterwards it holds the grid position of the last option sent.
     */
    public int selectedIndex = -1;
    public boolean answerLocked;
    public TextView questionView, livesText;
    public Button hintButton;
    public GridView gridView;
    public GridAdapter grid;
    public Dialog dialog, errorDialog, retryDialog, correctDialog, wrongDialog, waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        quizId = getIntent().getStringExtra("id");
        questionView = findViewById(R.id.quiz_question);
        livesText = findViewById(R.id.quiz_lives);
        hintButton = findViewById(R.id.quiz_hint);
        gridView = findViewById(R.id.quiz_grid);
        grid = new GridAdapter(this);
        gridView.setAdapter(grid);
        gridView.setOnItemClickListener((parent, view, position, id) -> answer(position));
        hintButton.setOnClickListener(new ScreenClickListener(this, 11));
        findViewById(R.id.quiz_close).setOnClickListener(new ClickDispatcher(this, 11));
        waitDialog = ScreenUtils.createProgressDialog(this);
        // Three message dialogs are built once here and reused; each differs only in its text and
        // in the listener its OK button gets.
        correctDialog = messageDialog(R.string.quiz_correct, new ActionClickRouter(this, 5));
        wrongDialog = messageDialog(R.string.quiz_no_lives, new ClickDispatcher(this, 11));
        dialog = messageDialog(R.string.quiz_correct, new ClickRouter(this, 10));
        loadData();
    }

    public Dialog messageDialog(int text, View.OnClickListener listener) {
        Dialog popup = ScreenUtils.createDialog(this, R.layout.dialog_game_message, 0.8f);
        // Not cancelable, so the dialog closes only through its OK button's listener or through
        // code that dismisses it.
        popup.setCancelable(false);
        ((TextView) popup.findViewById(R.id.game_msg_text)).setText(text);
        popup.findViewById(R.id.game_msg_ok).setOnClickListener(listener);
        return popup;
    }

    public void loadData() {
        waitDialog.show();
        ServerConfig.loadConfig(this, new QuizQuestionLoader(this, quizId, new QuizCallback(this)));
    }

    /** Sends the picked option; input stays off until the verdict. */
    public void answer(int position) {
        // Taps that arrive while an answer is pending are dropped, so selectedIndex cannot change
        // under a request in flight.
        if (answerLocked) return;
        selectedIndex = position;
        enableInput(false);
        sendAnswer();
    }

    /** Sends selectedIndex (again on a retry); the verdict goes to QuizResultCallback. */
    public void sendAnswer() {
        waitDialog.show();
        // The path is id/question/option, so quiz "7", question 2 and option 1 give "7/2/1";
        // selectedIndex is read again on each call, so a retry resends the same pick.
        ServerConfig.loadConfig(this, new GameRequest(this, quizId + "/" + currentQuestion + "/" + selectedIndex,
                new QuizResultCallback(this)));
    }

    public void enableInput(boolean enabled) {
        // answerLocked is the inverse of enabled, so answer() and the grid agree on whether taps
        // count.
        answerLocked = !enabled;
        gridView.setEnabled(enabled);
    }

    public void showOptions(boolean shown) {
        gridView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /** Before the next question: the verdict dialog closes, the marks go and the question is asked for. */
    public void reset() {
        correctDialog.dismiss();
        // Drops the previous question's mark views, so a mark from one question is not applied to
        // the next.
        grid.images.clear();
        grid.notifyDataSetChanged();
        loadData();
    }

    public void useHint() {
        lives++;
        refresh(this);
    }

    public void showError(String message) {
        enableInput(true);
        waitDialog.dismiss();
        ((TextView) dialog.findViewById(R.id.game_msg_text)).setText(message);
        dialog.show();
    }

    public static void setGrace(Quiz quiz, String grace) {
        // A reply without "grace" keeps the current lives; a non-numeric value makes parseInt
        // throw.
        if (grace != null) {
            quiz.lives = Integer.parseInt(grace);
        }
    }

    public static void nextQuestion(Quiz quiz, int current) {
        // current is the question just answered, so question 3 moves the quiz to question 4.
        quiz.currentQuestion = current + 1;
    }

    /** Shows the lives. */
    public static void refresh(Quiz quiz) {
        quiz.livesText.setText(String.valueOf(quiz.lives));
    }

    /** The question's reply: "q" the question, "o" its options split on ";;", "grace" the lives. */
    public static final class QuizCallback extends ApiCallbackAdapter {
        public final Quiz owner;

        public QuizCallback(Quiz owner) {
            this.owner = owner;
        }

        @Override
        public void onItem(HashMap<String, String> data) {
            Quiz quiz = owner;
            quiz.waitDialog.dismiss();
            quiz.questionView.setText(data.get("q"));
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(500);
            quiz.questionView.startAnimation(fade);
            // Options arrive as one string split on ";;", so "Red;;Blue;;Green" gives three cells;
            // the list is replaced, not appended to.
            quiz.grid.options = new ArrayList<>(Arrays.asList(data.get("o").split(";;")));
            quiz.grid.notifyDataSetChanged();
            setGrace(quiz, data.get("grace"));
            refresh(quiz);
            // The grid is shown and input enabled only after the new options are in the adapter,
            // so a tap maps to the current question's options.
            quiz.showOptions(true);
            quiz.enableInput(true);
        }

        @Override
        public void onError(int code, String message) {
            owner.waitDialog.dismiss();
            if (code == -9) {
                // Code -9 opens the retry dialog with SharedCallback kind 3; any other code goes
                // to showError, which also enables input again.
                owner.retryDialog = ScreenUtils.showRetryDialog(owner.retryDialog, owner, new SharedCallback(this, 3));
            } else {
                owner.showError(message);
            }
        }
    }

    /** The options, each with a mark image (images: the mark views by position). */
    public static final class GridAdapter extends BaseAdapter {
        public final Quiz owner;
        public final SparseArray<ImageView> images = new SparseArray<>();
        public ArrayList<String> options = new ArrayList<>();

        public GridAdapter(Quiz owner) {
            this.owner = owner;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call and convertView is not reused; images.put replaces
            // any earlier mark view for the same position, so images holds the one built most
            // recently.
            LinearLayout cell = new LinearLayout(owner);
            ImageView mark = new ImageView(owner);
            TextView text = new TextView(owner);
            text.setText(options.get(position));
            cell.addView(mark);
            cell.addView(text);
            images.put(position, mark);
            return cell;
        }
    }
}
