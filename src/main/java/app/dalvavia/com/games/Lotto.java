/*
 * Runs the lotto screen: onCreate builds the ten slots and keys, then loadData asks the server for
 * the balance, the ticket count and the draw countdown, which LottoCallback stores and starts as a
 * LottoTimer. A submit goes through LottoActionHandler to LottoResultHandler, and showResult takes
 * one ticket off the count. Error code -9 brings up a retry dialog and any other code shows as a
 * toast. The timer is shared state that onDestroy cancels.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;
import app.handlers.LottoItemClick;
import app.handlers.LottoTimer;
import app.listeners.ClickDispatcher;
import app.listeners.SharedCallback;
import app.listeners.MultiTaskHandler;
import app.listeners.PendingAction;
import app.listeners.ViewClickListener;
import app.network.LottoActionHandler;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ActionClickListener;
import listeners.NavigationClickListener;
import network.GameRequest;
import referral.ScreenUtils;

/**
 * Lotto: the player taps digits 0-9 into ten slots (LottoItemClick), clears them (ViewClickListener
 * kind 10) and submits the ten-digit ticket (ActionClickListener kind 12). The draw's countdown
 * (LottoTimer, "t" in ms) restarts the screen at zero. History opens LottoHistory.
 */
public class Lotto extends BaseAppCompat {
    public static int requestCode;
    /**
     * One TextView per ticket slot, taken from the slot row's children 0 to 9.
     */
    public TextView[] digits = new TextView[10];
    public int pickIndex;
    public int ticketCount;
    public int balance;
    public TextView balanceView, timerText;
    public ScaleAnimation tapAnimation;
    public Dialog retryDialog, progressDialog;
    public LottoTimer timer;
    public ActivityResultLauncher<Intent> historyLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotto);
        balanceView = findViewById(R.id.lotto_balance);
        timerText = findViewById(R.id.lotto_timer);
        progressDialog = ScreenUtils.createProgressDialog(this);
        // Shrinks a tapped view to 85% on both axes around its centre over 100 ms.
        tapAnimation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        tapAnimation.setDuration(100);
        LinearLayout slotRow = findViewById(R.id.lotto_slots);
        LinearLayout keys = findViewById(R.id.lotto_keys);
        ImageView ball = findViewById(R.id.lotto_ball);
        // Both layout rows must hold at least ten TextView children; slot i and key i share the
        // index, and each key passes its own label text as the digit to its click handler.
        for (int i = 0; i < 10; i++) {
            digits[i] = (TextView) slotRow.getChildAt(i);
            TextView key = (TextView) keys.getChildAt(i);
            key.setOnClickListener(new LottoItemClick(this, key.getText().toString(), ball));
        }
        findViewById(R.id.lotto_clear).setOnClickListener(new ViewClickListener(this, 10));
        findViewById(R.id.lotto_submit).setOnClickListener(new ActionClickListener(this, 12));
        findViewById(R.id.lotto_history).setOnClickListener(new NavigationClickListener(this, 13));
        findViewById(R.id.lotto_back).setOnClickListener(new ClickDispatcher(this, 10));
        // Registered in onCreate, as the Activity Result API requires before the activity starts;
        // the result goes to MultiTaskHandler kind 2.
        historyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiTaskHandler(this, 2));
        // Runs only after every view and dialog exists, because the reply handler writes into
        // them.
        loadData();
    }

    public void loadData() {
        progressDialog.show();
        ServerConfig.loadConfig(this, new GameRequest(this, "", new LottoCallback(this)));
    }

    /** Sends the ten digits as a ticket; the reply (the draw's result key) comes to LottoResultHandler. */
    public void submit(String ticket) {
        progressDialog.show();
        ServerConfig.loadConfig(this, new LottoActionHandler(this, ticket, new LottoResultHandler(this)));
    }

    public void showResult(String result) {
        // Each accepted ticket lowers the local count by one; the server's figure replaces it when
        // loadData runs again.
        ticketCount--;
        Toast.makeText(this, getString(R.string.lotto_sent) + " " + result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // timer stays null until the first load reply arrives, so leaving early must not call
        // cancel.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** The load reply: balance, tickets and the time left to the draw (ms). */
    public static final class LottoCallback extends ApiCallbackAdapter {
        public final Lotto owner;

        public LottoCallback(Lotto owner) {
            this.owner = owner;
        }

        @Override
        public void onItem(HashMap<String, String> data) {
            Lotto lotto = owner;
            lotto.progressDialog.dismiss();
            // Home.balance is shared with other screens; the same text is parsed here, so a
            // non-numeric value makes parseInt throw before the views update.
            Home.balance = data.get("balance");
            lotto.balance = Integer.parseInt(Home.balance);
            lotto.balanceView.setText(Home.balance);
            lotto.ticketCount = Integer.parseInt(data.get("tickets"));
            // "t" is parsed as a long; for example 90000 starts a countdown of 90 seconds.
            lotto.timer = new LottoTimer(lotto, Long.parseLong(data.get("t")));
            lotto.timer.start();
        }

        @Override
        public void onError(int code, String message) {
            owner.progressDialog.dismiss();
            // Code -9 creates or reuses the retry dialog through ScreenUtils, with SharedCallback
            // kind 2 as its action; any other code only shows the server message.
            if (code == -9) {
                owner.retryDialog = ScreenUtils.showRetryDialog(owner.retryDialog, owner, new SharedCallback(this, 2));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The submit reply: the result is shown through PendingAction's Lotto branch. */
    public static final class LottoResultHandler extends ApiCallbackAdapter {
        public final Lotto lotto;

        public LottoResultHandler(Lotto lotto) {
            this.lotto = lotto;
        }

        @Override
        public void onSuccess(String result) {
            // Unlike onError, this path does not dismiss the progress dialog itself; the result
            // text is handed on to PendingAction kind 1.
            new PendingAction(this, result, 1).runAction();
        }

        @Override
        public void onError(int code, String message) {
            lotto.progressDialog.dismiss();
            Toast.makeText(lotto, message, Toast.LENGTH_LONG).show();
        }
    }
}
