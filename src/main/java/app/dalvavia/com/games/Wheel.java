/*
 * Runs the lucky-wheel screen. onCreate prepares the window and shows the loading dialog.
 * onAttachedToWindow builds the WheelView, wires the buttons and calls loadData. loadData sends a
 * WheelDataRequest whose LoadCallback fills in the balance, cost, free and played counts,
 * multiplier and slices. When a spin stops, SpinCallback opens Confetti with the win and reloads
 * the data. The balance is shared through Home.balance: loads write it, and attach and resume read
 * it.
 */
package app.dalvavia.com.games;

import referral.ScreenUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.dalvavia.com.Home;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.helper.Confetti;
import app.handlers.WheelDialogCallback;
import app.dalvavia.com.offers.GlobalAds;

import listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.MultiCallback;

import callbacks.ApiCallbackAdapter;

import app.dalvavia.com.R;

import app.network.ServerConfig;
import app.network.WheelDataRequest;
import app.network.WheelListener;
import app.network.WheelView;

import listeners.ScreenClickListener;
import listeners.ActionClickRouter;
import app.listeners.ViewClickListener;

import util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Wheel extends BaseAppCompat {

    public WheelView wheelView;
    public LinearLayout container;
    public View spinButton;
    public TextView balanceText;
    public TextView multiplierText;
    public TextView costText;
    public ActivityResultLauncher<Intent> activityLauncher;
    public Dialog loadingDialog;
    public Dialog retryDialog;
    public Dialog exitDialog;

    public ScaleAnimation scaleAnimation;
    public boolean busy;
    public static final int RESULT_NONE = 0;
    public final int unset = 0;
    /**
     * Starts at 10 and is replaced by the server's "cost" on each load.
     */
    public int cost = 10;
    public String label;
    /**
     * Stays 1 unless a load carries "multiply"; a reply without it keeps the previous value.
     */
    public int multiplier = 1;
    public int freeCount;
    public int playedCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature has to come before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white_eeeeee));
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white_e4e4e4));
        setContentView(R.layout.activity_lucky_wheel);
        loadingDialog = ScreenUtils.createProgressDialog(this);
        // The loading dialog stays up until the slice list arrives in onDataList, a request
        // error is reported or the screen is destroyed.
        loadingDialog.show();
        container = findViewById(R.id.container);
        spinButton = findViewById(R.id.spin);
        balanceText = findViewById(R.id.balance);
        multiplierText = findViewById(R.id.multiplier);
        costText = findViewById(R.id.cost);

        // The launcher is registered in onCreate because registerForActivityResult must be called
        // before the activity is started.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.constraintlayout.core.state.ScreenCallback(this, 8));
        GlobalAds.setup(this, "fab_sw");
    }

    @Override
    public final void onBackPressed() {
        // Leaving is blocked while the wheel is spinning
        if (wheelView.spinning && !busy) {
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        } else {
            // The exit dialog is built once, on first use, and reused afterwards.
            if (exitDialog == null) {
                exitDialog = ScreenUtils.choiceDialog(this, new WheelDialogCallback(this));
            }
            exitDialog.show();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        balanceText.setText(Home.balance);
        multiplierText.setText("1X");

        // Shrinks to 90% around the center in 80 ms. With one repeat in REVERSE mode it grows back
        // in another 80 ms, so one pulse lasts 160 ms.
        scaleAnimation = new ScaleAnimation(1.0f, 0.9f,
                1.0f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(80);

        // The wheel only exists once the activity is attached to the window; onDestroy null-checks
        // it for that reason.
        wheelView = new WheelView(this);
        // It fills the container in both width and height.
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        wheelView.lightColor = Color.WHITE;
        wheelView.strokeWidth = 2;
        wheelView.darkColor = 0xFF444444;
        // Ten slices are drawn until setData supplies the server's list; invalidate forces the
        // redraw.
        wheelView.sliceCount = 10;
        wheelView.invalidate();
        wheelView.setBackgroundImage(ContextCompat.getDrawable(this, R.drawable.wheel_border));
        container.addView(wheelView);

        wheelView.setListener(new SpinCallback(this));

        spinButton.setOnClickListener(new ActionClickRouter(this, 7));
        findViewById(R.id.wheel_back).setOnClickListener(new ScreenClickListener(this, 13));
        findViewById(R.id.wheel_offers).setOnClickListener(new ClickDispatcher(this, 14));
        findViewById(R.id.wheel_up).setOnClickListener(new ActionClickListener(this, 16));
        findViewById(R.id.wheel_down).setOnClickListener(new ViewClickListener(this, 16));
        // The data is loaded only after the listener is set, so the wheel is ready to report a
        // stop.
        loadData();
    }

    @Override
    public final void onDestroy() {
        // Clearing the listeners and cancelling the animator keeps spin callbacks from reaching
        // the destroyed activity.
        if (wheelView != null) {
            wheelView.spinListener = null;
            wheelView.animListener = null;
            ViewPropertyAnimator animator = wheelView.animator;
            if (animator != null) {
                animator.setListener(null);
                wheelView.animator.cancel();
            }
            wheelView.clearAnimation();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void loadData() {
        // The showing check avoids showing the same dialog twice when a reload follows a spin.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        LoadCallback callback = new LoadCallback();
        ServerConfig.loadConfig(this, new WheelDataRequest(this, callback));
    }

    /** The load request's replies: values, slices, or an error with a retry. */
    public final class LoadCallback extends ApiCallbackAdapter {
        public final Wheel outer = Wheel.this;

            @Override
            public void onError(int code, String message) {
                // The dialog is dismissed before either the retry dialog or the toast appears.
                loadingDialog.dismiss();
                // Code -9 gets a retry dialog, reusing any existing retryDialog; other errors
                // only show a toast.
                if (code == -9) {
                    retryDialog = ScreenUtils.showRetryDialog(retryDialog, Wheel.this,
                            new MultiCallback(this, 6));
                } else {
                    Toast.makeText(Wheel.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItem(HashMap<String, String> data) {
                String bal = data.get("balance");
                balanceText.setText(bal);
                Home.balance = bal;
                String costStr = data.get("cost");
                // "cost", "free" and "played" must be integer strings, while "multiply" is
                // optional.
                cost = Integer.parseInt(costStr);
                freeCount = Integer.parseInt(data.get("free"));
                playedCount = Integer.parseInt(data.get("played"));
                String multiply = data.get("multiply");
                if (multiply != null)
                    multiplier = Integer.parseInt(multiply);
                // A free spin shows 0 in place of the price; for example, free 2 with cost 10
                // shows "0".
                if (freeCount > 0)
                    costText.setText("0");
                else costText.setText(costStr);
            }

            @Override
            public void onList(ArrayList<HashMap<String, String>> slices) {
                // The loading dialog closes only once the slices have reached the wheel.
                wheelView.setData(slices);
                loadingDialog.dismiss();
            }
    }

    /** Told when a spin stops: shows the slice's win times the multiplier, then loads the wheel again. */
    public static final class SpinCallback implements WheelListener {
        public final Wheel owner;

        public SpinCallback(Wheel owner) {
            this.owner = owner;
        }

        @Override
        public void onStop(HashMap<String, String> slice) {
            Intent intent = new Intent(owner, Confetti.class);
            // For example, an amount of "5" with multiplier 3 shows the youwon text followed by "
            // 15".
            intent.putExtra("text", owner.getString(R.string.youwon) + " "
                    + Integer.parseInt(slice.get("amount")) * owner.multiplier);
            owner.activityLauncher.launch(intent);
            // Reloading right after the launch refreshes the balance, cost and free count for the
            // next spin.
            owner.loadData();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Home.balance may have changed on another screen, so the text is reset on every resume.
        balanceText.setText(Home.balance);
    }
}
