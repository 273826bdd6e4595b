/*
 * Handles the server's reply to a quiz answer. onError either opens a retry dialog for code -9 or
 * passes the message to quiz.showError. onItem first stores the "grace" value on the quiz. It then
 * either toasts "msg" when status is "2", or marks the answer tiles and shows the correct or wrong
 * dialog. Every reply that reaches onItem ends with Quiz.refresh.
 */
package app.dalvavia.com.games;

import referral.ScreenUtils;

import android.app.Dialog;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.Toast;

import app.dalvavia.com.R;

import callbacks.ApiCallbackAdapter;

import java.util.HashMap;

import unnamed.RetryAction;

import util.UiUtils;

public final class QuizResultCallback extends ApiCallbackAdapter {
    public final Quiz quiz;

    public QuizResultCallback(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override // callbacks.ApiCallbackAdapter
    public final void onError(int code, String message) {
        if (code == -9) {
            // The returned dialog is stored back into quiz.errorDialog, so a later -9 error reuses
            // the same dialog.
            quiz.errorDialog = ScreenUtils.showRetryDialog(quiz.errorDialog, quiz, new RetryAction(this, 6));
        } else {
            quiz.showError(message);
        }
    }

    @Override // callbacks.ApiCallbackAdapter
    public final void onItem(HashMap<String, String> data) {
        String grace = data.get("grace");
        Quiz.setGrace(quiz, grace);
        // Status "2" skips the tile marks and dialogs, but Quiz.refresh below still runs.
        if (data.get("status").equals("2")) {
            Toast.makeText(quiz, data.get("msg"), Toast.LENGTH_LONG).show();
        } else {
            Quiz.GridAdapter gridAdapter = quiz.grid;
            String actualText = data.get("actual");
            // A selectedIndex of -1 means no tile is pending, so nothing is marked. For example,
            // with actual 3 and selected 5, tile 3 gets the lifebuoy and tile 5 the cross; with
            // selected 3, only the lifebuoy is drawn. The index is then reset to -1.
            if (gridAdapter.owner.selectedIndex != -1) {
                int actual = Integer.parseInt(actualText);
                SparseArray<ImageView> marks = gridAdapter.images;
                marks.get(actual).setImageResource(R.drawable.lifebuoy);
                int selected = gridAdapter.owner.selectedIndex;
                if (actual != selected) {
                    marks.get(selected).setImageResource(R.drawable.cross);
                }
                gridAdapter.owner.selectedIndex = -1;
            }
            if (data.get("correct").equals("1")) {
                quiz.correctDialog.show();
                Quiz.nextQuestion(quiz, quiz.currentQuestion);
            } else {
                // The wrong dialog only appears once lives drop below 1, but input is re-enabled
                // and the wait dialog dismissed on every wrong answer.
                if (quiz.lives < 1) {
                    quiz.wrongDialog.show();
                }
                quiz.enableInput(true);
                Dialog dialog = quiz.waitDialog;
                if (dialog != null && dialog.isShowing()) {
                    quiz.waitDialog.dismiss();
                }
            }
        }
        Quiz.refresh(quiz);
    }
}
