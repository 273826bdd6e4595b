/*
 * Runs a slot-machine screen whose settings and reels come from a server config request. onCreate
 * sets the window flags, binds the views, prepares a bouncing scale animation and calls loadData,
 * which shows the loading dialog and sends the request; SlotCallback receives the reply. On
 * success the callback fills the labels, parses the numeric settings into the activity's fields,
 * builds the icon list and a SlotView with one ViewFlipper per column, each holding two pages of
 * random icons, then wires the buttons and dismisses the dialog. The ready flag gates back
 * navigation, and onResume reloads the balance label from the shared Home.balance.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.dalvavia.com.Home;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.offers.GlobalAds;

import app.dalvavia.com.R;

import callbacks.ApiCallbackAdapter;
import listeners.ActionClickListener;
import listeners.ScreenClickListener;
import listeners.ClickRouter;
import listeners.NavigationClickListener;
import app.handlers.SlotHolder;
import app.listeners.SharedCallback;
import app.listeners.ViewClickListener;
import app.network.FlipperAnimationTask;
import app.network.ServerConfig;
import network.SlotConfigRequest;
import app.network.SlotView;
import unnamed.ScreenResultCallback;
import referral.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Slot extends BaseAppCompat {
    public static final int DEFAULT_MODE = 0;
    public ImageView spinButton;
    public ScaleAnimation scaleAnimation;
    public ArrayList<Integer> icons;
    public TextView balanceText, maxText, costText, remainText;
    public Dialog loadingDialog, retryDialog;
    public SlotView reelView;
    /**
     * rows, cols, speed, cost, maxBalance, remain and freeSpins stay zero until the config reply
     * is parsed, while lineCount starts at 1.
     */
    public int rows, cols, spinCounter, remain, lineCount = 1, speed, freeSpins, maxBalance, cost;
    public LinearLayout reelContainer;
    /**
     * While ready is false, a back press shows a wait toast instead of leaving the screen.
     */
    public boolean ready = true;
    public String winMessage;
    /**
     * Ten base icons, indexes 0 to 9. The config's icon count takes a prefix of this array, so a
     * count above 10 makes the fill loop throw ArrayIndexOutOfBoundsException.
     */
    public final int[] iconResIds = {R.drawable.slot_icon_0, R.drawable.slot_icon_1,
            R.drawable.slot_icon_2, R.drawable.slot_icon_3, R.drawable.slot_icon_4, R.drawable.slot_icon_5, R.drawable.slot_icon_6,
            R.drawable.slot_icon_7, R.drawable.slot_icon_8, R.drawable.slot_icon_9};

    @Override
    public final void onBackPressed() {
        if (ready) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.please_wait),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadData() {
        // The check keeps a repeated call from showing the dialog a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ServerConfig.loadConfig(this, new SlotConfigRequest(this, new SlotCallback()));
    }

    /** The config request's replies: the game's values and reels, or an error with a retry. */
    public final class SlotCallback extends ApiCallbackAdapter {
        public final Slot owner = Slot.this;

                    @Override
                    public void onItem(HashMap<String, String> data) {
                        // The parsed keys must all be present and hold decimal integers. A missing
                        // or non-numeric value makes parseInt throw before the dialog is
                        // dismissed.
                        balanceText.setText(data.get("balance"));
                        maxText.setText(data.get("max"));
                        costText.setText(data.get("cost"));
                        remainText.setText(getString(R.string.str_remain)
                                + " " + data.get("remain"));
                        // Stores the balance in the shared static, so onResume can restore the
                        // label from it later.
                        Home.balance = data.get("balance");
                        // Parsear variables
                        cost = Integer.parseInt(data.get("cost"));
                        rows = Integer.parseInt(data.get("rows"));
                        cols = Integer.parseInt(data.get("cols"));
                        speed = Integer.parseInt(data.get("speed"));
                        maxBalance =
                                Integer.parseInt(data.get("max"));
                        remain = Integer.parseInt(data.get("remain"));
                        freeSpins =
                                Integer.parseInt(data.get("free"));
                        int iconsCount = Integer.parseInt(data.get("icons"));
                        // Load available icons
                        icons = new ArrayList<>();
                        for (int i = 0; i < iconsCount; i++) {
                            icons.add(iconResIds[i]);
                        }
                        // The two bonus icons are always appended after the base ones. With
                        // icons=5 the list holds 7 entries, and indexes 5 and 6 are the bonuses.
                        icons.add(R.drawable.slot_bonus_a);
                        icons.add(R.drawable.slot_bonus_b);
                        // Load game view
                        reelView = new SlotView(Slot.this);
                        reelView.setWinItemAnimation(R.drawable.slot_win_frame);
                        Interpolator[] interpolators = {
                                new AnticipateInterpolator(),
                                new LinearInterpolator(), new LinearOutSlowInInterpolator()
                        };
                        // One flipper per column
                        reelView.startInterpolator = interpolators[0];
                        reelView.spinInterpolator = interpolators[1];
                        reelView.stopInterpolator = interpolators[2];
                        reelView.page = new SlotHolder(Slot.this);
                        reelView.cellMap = new SparseIntArray();
                        reelView.columns = cols;
                        // The weight sum equals the column count and each flipper gets weight 1.
                        // With cols=5, each reel therefore takes one fifth of the width.
                        reelContainer.setWeightSum(cols);
                        reelView.spinCounts = new int[cols];
                        reelView.reelTasks = new ArrayList<>();
                        LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.MATCH_PARENT);
                        for (int i = 0; i < cols; i++) {
                            ViewFlipper flipper = new ViewFlipper(Slot.this);
                            // All flippers share this params object, and each one gets weight 1.
                            flipperParams.weight = 1.0f;
                            flipper.setLayoutParams(flipperParams);
                            reelView.flippers.add(flipper);
                            reelContainer.addView(flipper);
                            // One FlipperAnimationTask is created per column index, so reelTasks
                            // and flippers line up by index.
                            reelView.reelTasks.add(new FlipperAnimationTask(reelView, i));
                        }
                        // Fill every reel with two pages of random icons
                        reelView.rows = rows;
                        reelView.icons = icons;
                        reelView.cells = new SparseArray<>();
                        int size = icons.size();
                        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 0);
                        iconParams.weight = 1.0f;
                        // Each column gets two vertical pages of rows icons. Every icon view is
                        // stored in cells under a key that identifies its page, row and column.
                        for (int i = 0; i < reelView.columns; i++) {
                            for (int page = 0; page < 2; page++) {
                                Context context = reelView.context;
                                LinearLayout pageLayout = new LinearLayout(context);
                                pageLayout.setLayoutParams(pageParams);
                                pageLayout.setOrientation(LinearLayout.VERTICAL);
                                pageLayout.setWeightSum(reelView.rows);
                                // The offset shifts page 1 by one whole grid. A key is columns*row
                                // + column + offset. With cols=3 and rows=3, row 1, column 2 of
                                // page 1 gets 3*1+2+9 = 14, so page 0 uses keys 0 to 8 and page 1
                                // uses keys 9 to 17.
                                int offset = reelView.columns * reelView.rows * page;
                                for (int row = 0; row < reelView.rows; row++) {
                                    ImageView iconView = new ImageView(context);
                                    iconView.setLayoutParams(iconParams);
                                    iconView.setPadding(15, 15, 15, 15);
                                    // A fresh Random draws uniformly over every icon in the list,
                                    // bonus icons included.
                                    iconView.setImageResource(reelView.icons.get(new Random().nextInt(size)));
                                    pageLayout.addView(iconView);
                                    reelView.cells.put(reelView.columns * row + i + offset, iconView);
                                }
                                reelView.flippers.get(i).addView(pageLayout);
                            }
                        }
                        // The blink is built only when winAnimationType is 0. It fades from 0.2 to
                        // full alpha and back, endlessly.
                        if (reelView.winAnimationType == 0) {
                            reelView.blinkAnimation = new AlphaAnimation(0.2f, 1.0f);
                            reelView.blinkAnimation.setDuration(500); // 500 ms
                            // Delay between repeats
                            reelView.blinkAnimation.setStartOffset(100);
                            reelView.blinkAnimation.setRepeatMode(Animation.REVERSE);
                            reelView.blinkAnimation.setRepeatCount(Animation.INFINITE); // Infinite
                        }
                        // Set click listeners
                        spinButton.setOnClickListener(new ViewClickListener(Slot.this, 14));
                        findViewById(R.id.slot_line_up).setOnClickListener(new ActionClickListener(Slot.this, 15));
                        findViewById(R.id.slot_line_down).setOnClickListener(new NavigationClickListener(Slot.this, 14));
                        findViewById(R.id.slot_offers).setOnClickListener(new ClickRouter(Slot.this, 12));


                        // Reached only when every step above succeeds; an exception earlier leaves
                        // the dialog showing.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String errorText) {
                        loadingDialog.dismiss();
                        // Error -9 gets a retry dialog, and the previous dialog instance is passed
                        // in while the returned one is kept. Any other code shows the server's
                        // text in a long toast.
                        if (errorCode == -9) {
                            retryDialog = ScreenUtils.showRetryDialog(retryDialog,
                                    Slot.this, new SharedCallback(this, 4));
                        } else {
                            Toast.makeText(Slot.this, errorText,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Para darle un fondo a la barra de notificacion
        Window window = getWindow();
        // Makes the status bar translucent and lets the window draw the system bar backgrounds,
        // with a black navigation bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.BLACK);
        // Loading dialog
        loadingDialog = ScreenUtils.createProgressDialog(this);
        // Load slot machine layout
        setContentView(R.layout.activity_slot);
        // These lookups depend on setContentView having loaded the layout first.
        reelContainer = findViewById(R.id.slot_reels);
        spinButton = findViewById(R.id.slot_spin);
        balanceText = findViewById(R.id.slot_balance);
        maxText = findViewById(R.id.slot_max);
        costText = findViewById(R.id.slot_cost);
        remainText = findViewById(R.id.slot_remain);
        findViewById(R.id.slot_back).setOnClickListener(new ScreenClickListener(this, 12));
        // Scales from 85% to full size around the view's centre with a bounce over 500 ms, keeping
        // the final size afterwards.
        scaleAnimation = new ScaleAnimation(
                0.85f, 1f, 0.85f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        // Load server config & instance
        loadData();
        // Registered inside onCreate, because the Activity Result API needs registration before
        // the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ScreenResultCallback(this, 7));
        GlobalAds.load(this, "fab_sg");
    }
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, picking up any change made to Home.balance while the screen was
        // away.
        balanceText.setText(Home.balance);
    }
}
