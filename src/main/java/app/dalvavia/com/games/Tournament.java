/*
 * Shows a tournament as a list of options that the user picks from and submits. onCreate needs an
 * extras string "t" for the title and otherwise finishes; it then installs an empty adapter, calls
 * loadTournament, and creates the handler and refreshTask. Replies reach RequestListener. A new id
 * replaces the options and labels, resets the pick state and restarts the countdown, while the
 * same id reposts refreshTask after two seconds. A row click sets joining, marks the row's icon
 * and stores position + 1, then submitEntry sends the entry, or a wait snackbar appears while
 * canJoin is false. onDestroy dismisses the snackbar, cancels the timer and removes pending
 * refreshes.
 */
package app.dalvavia.com.games;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;

import app.tasks.MultiTask;

import com.google.android.material.snackbar.Snackbar;

import listeners.ActionClickRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.ViewClickListener;

import app.network.ServerConfig;
import network.TournamentEntryRequest;
import network.TournamentRequest;

import callbacks.ApiCallbackAdapter;
import app.handlers.TournamentTimer;
import app.handlers.CallbackAdapter;
import app.handlers.TournamentRequestCallback;
import app.listeners.ClickDispatcher;
import referral.ScreenUtils;

public class Tournament extends BaseAppCompat {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public Dialog loadingDialog, errorDialog, rulesDialog;
    public Snackbar snackbar;
    public String tournamentId;
    public TextView dateText, prizeText, marksText, limitText, countText;
    public Handler handler;
    public MultiTask refreshTask;
    public TournamentTimer countdownTimer;
    /**
     * Both flags are reset to false for each new tournament. While joining is true, further picks
     * are ignored and back asks for confirmation.
     */
    public boolean canJoin = false, joining = false;
    /**
     * 0 means no pick. A pick stores adapter position + 1, so the first row is 1.
     */
    public int selectedPosition;

    public static void submitEntry(Tournament activity) {
        // With no pick, submitting reloads the tournament instead of sending an entry.
        if (activity.selectedPosition == 0) {
            activity.loadTournament();
        } else {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
            // The entry carries the current tournament id and the 1-based pick.
            ServerConfig.loadConfig(activity, new TournamentEntryRequest(activity,
                    activity.tournamentId, activity.selectedPosition,
                    new TournamentRequestCallback(activity)));
        }
    }

    public static void showSnackbar(Tournament tournament,
                              String message,
                              int duration){
        // A duration of 0 becomes LENGTH_INDEFINITE. Other values go to Snackbar unchanged, so
        // 10000 shows it for ten seconds.
        tournament.snackbar = Snackbar.make(tournament.findViewById(android.R.id.content),
                message, duration == 0 ? Snackbar.LENGTH_INDEFINITE : duration)
                .setTextColor(Color.WHITE)
                .setActionTextColor(Color.GRAY);
        // The snackbar is kept in the field so that onDestroy can dismiss it if it is still shown.
        tournament.snackbar.getView()
                .setBackgroundColor(ContextCompat.getColor(tournament,
                        R.color.tournament_snackbar));
        tournament.snackbar.show();
    }
    // Used in snackbar && item click listener
    public final void loadTournament() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ServerConfig.loadConfig(this, new TournamentRequest(this, new RequestListener()));
    }

    /** The tournament request's replies: a new tournament, the same one (poll again), or an error. */
    public final class RequestListener extends ApiCallbackAdapter {
        public final Tournament outer = Tournament.this;

                    @Override
                    public void onItem(HashMap<String, String> data) {
                        // Same tournament: poll again later
                        int timeLeft;
                        // "id" must be present, or equals throws. The same id reschedules
                        // refreshTask in 2000 ms unless the screen is destroyed, and in that branch
                        // the loading dialog is left as it is.
                        if (data.get("id").equals(tournamentId)) {
                            if (!isDestroyed()) handler.postDelayed(refreshTask, 2000);
                        } else { // Close the old one & reload
                            // Only the new-tournament branch closes the loading dialog.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Load new tournament
                            List<String> options = Arrays.asList(
                                    Objects.requireNonNull(data.get("o")).split(";;"));
                            adapter.items = new ArrayList<>(options);
                            tournamentId = data.get("id");
                            // Any pick made for the previous tournament is cleared along with its
                            // id.
                            selectedPosition = 0;
                            prizeText.setText(ScreenUtils.fromHtml(data.get("q")));
                            marksText.setText("Marks: " + data.get("s"));
                            limitText.setText(data.get("l"));
                            countText.setText(data.get("c"));
                            // The layout animation is scheduled after the data change, so the new
                            // rows animate in.
                            LayoutAnimationController controller =
                                    AnimationUtils.loadLayoutAnimation(Tournament.this,
                                            R.anim.tournament_rows);
                            recyclerView.setLayoutAnimation(controller);
                            adapter.notifyDataSetChanged();
                            recyclerView.scheduleLayoutAnimation();
                            canJoin = joining = false;
                            String timeValue = data.get("t");
                            // Start countdown
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            // "t" must be a decimal integer, or parseInt throws after the list has
                            // already been replaced.
                            timeLeft = Integer.parseInt(timeValue);
                            countdownTimer = new TournamentTimer(
                                    Tournament.this, timeLeft);
                            countdownTimer.start();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorText) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Error -9 gets a retry dialog. Error 2 sets result 10 and shows the
                        // blocked notice. Any other code shows the text in a snackbar for 10
                        // seconds.
                        if (errorCode == -9) {
                            errorDialog = ScreenUtils.showRetryDialog(errorDialog,
                                    Tournament.this, new CallbackAdapter(this, 1));
                        } else {
                            if (errorCode == 2) {
                                setResult(10);
                                ScreenUtils.showBlockedNotice(Tournament.this,
                                        errorText, true);
                            } else {
                                showSnackbar(Tournament.this,
                                        errorText, 10000);
                            }
                        }
                    }
    }

    @Override
    public final void onBackPressed() {
        // While a pick is pending, back opens a confirmation dialog instead of leaving. The dialog
        // is built on first use and reused afterwards.
        if (joining) {
            if (rulesDialog == null) {
                rulesDialog = ScreenUtils.createDialog(this,
                        R.layout.dialog_confirm, 0.8f);
                // Setup exit dialog
                ((TextView) rulesDialog.findViewById(R.id.confirm_text))
                        .setText(getString(R.string.tournament_leave));
                rulesDialog.findViewById(R.id.confirm_cancel).setOnClickListener(
                        new ClickDispatcher(this, 13));
                rulesDialog.findViewById(R.id.confirm_ok).setOnClickListener(
                        new ViewClickListener(this, 15));
            }
            rulesDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    public final class TournamentAdapter
            extends RecyclerView.Adapter {
        /**
         * Maps an adapter position to the icon view last bound for it, filled in onBindViewHolder
         * and read by onClick to mark the chosen row.
         */
        public final SparseArray<ImageView> imageViews;
        public ArrayList<String> items;
        public final LayoutInflater inflater;

        public TournamentAdapter(Context context,
                          ArrayList<String> itemsList) {
            items = itemsList;
            inflater = LayoutInflater.from(context);
            imageViews = new SparseArray<>();
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                     int position) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleText.setText(items.get(position));
            // Every bind resets the icon to the unchosen image, since recycled holders may still
            // show the chosen one.
            itemHolder.iconView.setImageResource(R.drawable.tournament_option);
            imageViews.put(position, itemHolder.iconView);
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
            return new ItemHolder(inflater.inflate(
                    R.layout.item_tournament, parent, false));
        }


        public final class ItemHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            public final TextView titleText;
            public final ImageView iconView;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tour_item_title);
                iconView = itemView.findViewById(R.id.tour_item_icon);
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                Tournament tournament = getTournament();
                // Only one pick is accepted until joining is reset by loading a new tournament. A
                // row not laid out yet has no position and is not picked.
                if (tournament.joining
                        || getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                tournament.joining = true;
                // The position was checked above, so it indexes a row that has been bound and has
                // an entry in imageViews.
                int pos = getAbsoluteAdapterPosition();
                // Change the icon of the chosen item
                imageViews.get(pos).setImageResource(R.drawable.tournament_option_chosen);
                // Submit if joining is allowed, otherwise ask to wait
                tournament = getTournament();
                // Stored 1-based so that 0 can keep meaning no pick.
                tournament.selectedPosition = pos + 1;
                // When joining is not yet allowed, an indefinite snackbar asks the user to wait,
                // and the pick stays stored in selectedPosition.
                if (tournament.canJoin) {
                    submitEntry(tournament);
                } else {
                    showSnackbar(tournament, tournament.getString(R.string.tournament_wait), 0);
                }
            }
        }

        final Tournament getTournament(){
            return Tournament.this;
        }
    }

    public TournamentAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Check extras
        String tourLabel;
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "t" string in them, the screen finishes without setting a
        // layout.
        if (extras == null) {
            finish();
        } else {
            tourLabel = extras.getString("t", null);
            if (tourLabel == null) {
                finish();
            } else {
                // Set content & data
                setContentView(R.layout.activity_tournament);
                ((TextView) findViewById(R.id.tour_title)).setText(tourLabel);
                dateText = findViewById(R.id.tour_date);
                marksText = findViewById(R.id.tour_marks);
                prizeText = findViewById(R.id.tour_prize);
                limitText = findViewById(R.id.tour_limit);
                countText = findViewById(R.id.tour_count);
                // Setup recycler
                recyclerView = findViewById(R.id.tour_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // The adapter starts empty, and RequestListener later replaces its items.
                adapter = new TournamentAdapter(this
                        , new ArrayList<>());
                recyclerView.setAdapter(adapter); // Setup empty adapter
                loadingDialog = ScreenUtils.createProgressDialog(this);
                loadTournament();
                findViewById(R.id.tour_back).setOnClickListener(
                        new ActionClickRouter(this, 6));
                // Handler
                handler = new Handler();
                refreshTask = new MultiTask(this, 8);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Dismiss possible snack-bar
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // Cancel countdown
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Stop all operations
        if (handler != null) {
            // Removes any refresh still pending; the same-id branch also skips reposting once the
            // screen is destroyed.
            handler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }
}
