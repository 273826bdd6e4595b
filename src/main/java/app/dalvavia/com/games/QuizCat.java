/*
 * Lists the quizzes from a GameRequest reply. A tap remembers the row in chosen and launches
 * PopupPreQuiz with it, and only a result code of 8 from that popup starts Quiz with the same row.
 * An error closes the progress dialog and shows the message as a toast.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.helper.PopupPreQuiz;
import app.listeners.ViewClickListener;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import network.GameRequest;
import referral.ScreenUtils;

/** The quizzes to play: a tap shows PopupPreQuiz with the quiz's fields; its start (result 8) opens the Quiz. */
public class QuizCat extends BaseAppCompat {
    public ListView list;
    public Dialog progressDialog;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * The row last tapped; the result callback reads it after the popup returns, so it must be set
     * before launch.
     */
    public HashMap<String, String> chosen;
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        list = findViewById(R.id.game_list);
        findViewById(R.id.game_list_back).setOnClickListener(new ViewClickListener(this, 11));
        // Registered in onCreate, before the activity starts, as the Activity Result API requires;
        // any result code other than 8 does nothing.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 8) {
                startActivity(ImagepuzzleCat.puzzleIntent(this, Quiz.class, chosen));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            chosen = items.get(position);
            launcher.launch(ImagepuzzleCat.puzzleIntent(this, PopupPreQuiz.class, chosen));
        });
        progressDialog = ScreenUtils.createProgressDialog(this);
        progressDialog.show();
        ServerConfig.loadConfig(this, new GameRequest(this, "", new ApiCallbackAdapter() {
            @Override
            public void onList(ArrayList<HashMap<String, String>> rows) {
                progressDialog.dismiss();
                // items is replaced by the reply, so list positions index the same rows the
                // adapter shows.
                items = rows;
                list.setAdapter(ImagepuzzleCat.names(QuizCat.this, rows));
            }

            @Override
            public void onError(int code, String message) {
                progressDialog.dismiss();
                Toast.makeText(QuizCat.this, message, Toast.LENGTH_LONG).show();
            }
        }));
    }
}
