/*
 * Runs one of twenty-six click behaviours, chosen by the action number given at construction, on a
 * target object stored with it. Each case casts the target to the type that action expects, then
 * finishes or backs out of an activity, dismisses a dialog, starts another activity, updates
 * fields on the target, or hands the click to a static helper on the target's class. Only the call
 * site ties an action number to a target type, so a mismatched pair fails with ClassCastException
 * when the view is tapped, not when the listener is built.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.dalvavia.com.account.Gift;
import app.dalvavia.com.account.LoginPhone;
import app.dalvavia.com.account.Profile;
import app.dalvavia.com.account.rHistory;
import app.dalvavia.com.account.wHistory;
import app.dalvavia.com.games.GuessWord;
import app.dalvavia.com.games.Imagepuzzle;
import app.dalvavia.com.games.ImagepuzzleCat;
import app.dalvavia.com.games.Jigsawpuzzle;
import app.dalvavia.com.games.Lotto;
import app.dalvavia.com.games.Quiz;
import app.dalvavia.com.games.ScratcherCat;
import app.dalvavia.com.games.Tournament;
import app.dalvavia.com.games.Wheel;
import app.dalvavia.com.helper.PopupPreQuiz;
import app.dalvavia.com.helper.Surf;
import app.dalvavia.com.offers.Offers;
import app.dalvavia.com.offers.Yt;

import app.chat.listeners.ChatMessagesAdapter;

import com.alrebex.ow.mvp.view.dialog.DiscoveryDetailDialog;
import com.alrebex.ow.mvp.view.fragment.OnGoingFragment;
import com.alrebex.offerwall.widget.RXWallMyAppsNavigation;
import com.alrebex.offerwall.widget.UsageStatPermissionDialog;

import links.LinkOpener;

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;

import app.network.FinishActivityListener;
import app.network.JigsawView;
import app.network.ServerConfig;

import referral.ScreenUtils;

import kotlin.jvm.functions.Function0;

/**
 * One instance per view and purpose: the action picks the branch in onClick, and the target is
 * what that branch acts on.
 */
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Values 0 to 24 have their own case; any other value falls to the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast per action; each case reads fields of the target as they are at
     * click time, not at construction.
     */
    public final Object target;


    public ClickDispatcher(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is only passed on in actions 20 to 24; every other branch works from the
     * target alone.
     */
    @Override
    public void onClick(final View view) {

        switch (this.action) {
            case 0: {
                final Gift gift = (Gift) this.target;
                gift.startActivity(new Intent(gift, wHistory.class));
                break;
            }
            case 1: {
                final LoginPhone phone = (LoginPhone) this.target;
                // The picker opens only while countryList is null, so taps while one is open do
                // nothing.
                if (phone.countryList == null) {
                    phone.showCountryPicker();
                }
                break;
            }
            case 2: {
                ((Profile) this.target).progressDialog.dismiss();
                break;
            }
            case 3: {
                ((rHistory) this.target).finish();
                break;
            }
            case 4: {
                ((Dialog) this.target).dismiss();
                break;
            }
            case 5: {
                // The edit dialog is closed first, then the input is refilled with the saved
                // original text, the cursor is put after its last character, and the keyboard is
                // requested for it.
                final ChatMessagesAdapter adapter = (ChatMessagesAdapter) this.target;
                adapter.editDialog.dismiss();
                final String text = adapter.originalText;
                final EditText input = adapter.input;
                input.setText(text);
                input.setSelection(adapter.originalText.length());
                input.requestFocus();
                adapter.inputManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 6: {
                // The target here is the result callback, and the actual screen is reached through
                // its outer field.
                final GuessWord word = ((GuessWord.ResultCallback) this.target).outer;
                word.quitDialog.dismiss();
                word.onBackPressed();
                break;
            }
            case 7: {
                final Imagepuzzle imagepuzzle = (Imagepuzzle) this.target;
                imagepuzzle.dialog.dismiss();
                imagepuzzle.finish();
                break;
            }
            case 8: {
                ((ImagepuzzleCat) this.target).onBackPressed();
                break;
            }
            case 9: {
                final Jigsawpuzzle jigsawpuzzle = (Jigsawpuzzle) this.target;
                final JigsawView board = jigsawpuzzle.board;
                // The config load is started with a listener built on the board view before the
                // dialog is dismissed; what happens when the load ends is up to that listener.
                ServerConfig.loadConfig(board.getContext(), new FinishActivityListener(board));
                jigsawpuzzle.dialog.dismiss();
                break;
            }
            case 10: {
                ((Lotto) this.target).onBackPressed();
                break;
            }
            case 11: {
                ((Quiz) this.target).finish();
                break;
            }
            case 12: {
                final ScratcherCat cat = (ScratcherCat) this.target;
                final int balance = cat.balance;
                final int price = cat.cost;
                final int count = cat.quantity;
                // Checks whether one more card is affordable: with balance 100, cost 30 and
                // quantity 2, 30 × 3 = 90 fits, so quantity becomes 3 and the total text shows 90;
                // at quantity 3, 30 × 4 = 120 exceeds 100 and only the low-balance toast is shown.
                if (balance < price * (count + 1)) {
                    Toast.makeText(cat, cat.getString(R.string.balance_low), Toast.LENGTH_LONG).show();
                } else {
                    // The quantity field is raised first, and both texts are then set from that
                    // new value.
                    final int newCount = cat.quantity = count + 1;
                    cat.infoText.setText(String.valueOf(price * newCount));
                    cat.quantityText.setText(String.valueOf(cat.quantity));
                }
                break;
            }
            case 13: {
                ((Tournament) this.target).rulesDialog.dismiss();
                break;
            }
            case 14: {
                final Wheel wheel = (Wheel) this.target;
                wheel.startActivity(new Intent(wheel, Offers.class));
                break;
            }
            case 15: {
                ((ScreenUtils.Action) this.target).confirm();
                break;
            }
            case 16: {
                ((PopupPreQuiz) this.target).finish();
                break;
            }
            case 17: {
                final Surf surf = (Surf) this.target;
                // Steps back in the web view's history when it can; on the first page the tap does
                // nothing, and the activity stays open.
                if (surf.webView.canGoBack()) {
                    surf.webView.goBack();
                }
                break;
            }
            case 18: {
                final Offers offers = (Offers) this.target;
                offers.startActivity(new Intent(offers, Yt.class));
                break;
            }
            case 19: {
                ((Yt) this.target).onBackPressed();
                break;
            }
            case 20: {
                // Actions 20 to 24 pass both the stored target and the clicked view to a static
                // handler on the target's class.
                DiscoveryDetailDialog.closeClick((View) this.target, view);
                break;
            }
            case 21: {
                OnGoingFragment.supportClick((OnGoingFragment) this.target, view);
                break;
            }
            case 22: {
                RXWallMyAppsNavigation.completedTabClick((RXWallMyAppsNavigation) this.target, view);
                break;
            }
            case 23: {
                UsageStatPermissionDialog.rejectClick((UsageStatPermissionDialog) this.target, view);
                break;
            }
            case 24: {
                com.alrebex.ow.widget.TermsOfUsageClicks.onAccept((Function0) this.target, view);
                break;
            }
            default: {
                // Any action number outside 0 to 24 lands here, so the target must then be this
                // offers-wall activity.
                final YoumiOffersWallActivity activity = (YoumiOffersWallActivity) this.target;
                // The link is opened only when recommendLink is non-empty; any exception from
                // opening is printed and swallowed, and the drawer still closes.
                if (!TextUtils.isEmpty(activity.recommendLink)) {
                    try {
                        LinkOpener.open(activity.activity, activity.recommendLink);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs whether or not a link was opened or its opening failed.
                activity.drawerLayout.closeDrawer(Gravity.START);
                break;
            }
        }
    }

}
