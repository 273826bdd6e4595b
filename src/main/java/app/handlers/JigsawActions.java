/*
 * Reacts to jigsaw board events by updating the Jigsawpuzzle activity. It keeps the button type in
 * step on board and activity, and opens or closes the offer and loading dialogs by panel type. On
 * a reward it adds to the running total, reports the total as the activity result and shows a
 * reward popup. Each dialog is created on first use and kept on the activity for reuse.
 */
package app.handlers;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import app.dalvavia.com.Home;
import app.dalvavia.com.games.Jigsawpuzzle;
import app.listeners.ClickDispatcher;
import app.network.JigsawListener;
import referral.ScreenUtils;
import listeners.ButtonClickListener;

public final class JigsawActions implements JigsawListener {
    public final Jigsawpuzzle jigsaw;

    public JigsawActions(Jigsawpuzzle jigsawpuzzle) {
        this.jigsaw = jigsawpuzzle;
    }

    /**
     * The same code goes to both the board and the activity so the two stay in step.
     */
    public void onButtonType(int code) {
        Jigsawpuzzle jigsaw = this.jigsaw;
        jigsaw.board.setBtnType(code);
        jigsaw.applyBtnType(code);
    }

    public void onPanelAction(int panelType) {
        Jigsawpuzzle jigsaw = this.jigsaw;
        // Panel 0 shows the offer choice dialog, 1 shows the loading dialog and 2 hides it; any
        // other value does nothing.
        if (panelType == 0) {
            Dialog offerDialog = jigsaw.offerDialog;
            if (offerDialog == null) {
                ScreenUtils.ChoiceListener callback = new JigsawOfferCallback(jigsaw);
                jigsaw.offerDialog = ScreenUtils.choiceDialog(jigsaw, callback);
            }
            jigsaw.offerDialog.show();
        } else if (panelType == 1) {
            Dialog loadingDialog = jigsaw.loadingDialog;
            if (loadingDialog == null) {
                jigsaw.loadingDialog = ScreenUtils.createProgressDialog(jigsaw);
            }
            jigsaw.loadingDialog.show();
        } else if (panelType == 2) {
            // Panel 2 expects an earlier panel 1 call to have created the loading dialog;
            // otherwise loadingDialog is null here.
            jigsaw.loadingDialog.dismiss();
        }

    }

    public void onReward(int reward) {

        Jigsawpuzzle jigsaw = this.jigsaw;
        // The reward is added and the new total read back in one expression; for example, a total
        // of 40 plus a reward of 10 displays 50.
        int total = jigsaw.totalReward += reward;
        jigsaw.rewardText.setText(String.valueOf(total));

        int current = jigsaw.totalReward;
        // The result is set only when the total is non-zero.
        if (current != 0) {
            jigsaw.setResult(current);
        }

        String amount = String.valueOf(reward);
        Dialog dialog = jigsaw.popupDialog;
        // The popup and loading dialogs are closed first, so only the reward dialog is left on
        // screen.
        if (dialog != null && dialog.isShowing()) {
            jigsaw.popupDialog.dismiss();
        }

        dialog = jigsaw.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            jigsaw.loadingDialog.dismiss();
        }

        // The reward dialog, its message view and its two buttons are set up once. The close and
        // play-again buttons get kind 9 handlers, and later rewards reuse them.
        if (jigsaw.rewardDialog == null) {
            dialog = ScreenUtils.createDialog(jigsaw, R.layout.puzzle_popup, 0.8f);
            jigsaw.rewardDialog = dialog;
            jigsaw.rewardMessage = (TextView) dialog.findViewById(R.id.popup_message);

            TextView titleView = (TextView) jigsaw.rewardDialog.findViewById(R.id.popup_title);
            titleView.setText(jigsaw.getString(R.string.puzzle_well_done));

            Button okButton = (Button) jigsaw.rewardDialog.findViewById(R.id.popup_ok);
            okButton.setText(jigsaw.getString(R.string.puzzle_close));
            okButton.setOnClickListener(new ButtonClickListener(jigsaw, 9));

            Button moreButton = (Button) jigsaw.rewardDialog.findViewById(R.id.popup_more);
            moreButton.setText(jigsaw.getString(R.string.puzzle_play_again));
            moreButton.setOnClickListener(new ClickDispatcher(jigsaw, 9));
        }

        TextView message = jigsaw.rewardMessage;
        // The coin name is lowercased and given a trailing "s" after the reward amount.
        message.setText(androidx.browser.browseractions.a_2.f("Received ", amount, " ")
                .append(Home.coinName.toLowerCase()).append("s").toString());
        jigsaw.rewardDialog.show();

    }
}
