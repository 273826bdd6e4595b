package referral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalvavia.com.R;
import app.listeners.ClickDispatcher;
import app.listeners.DialogConfirmClickListener;

import java.util.HashMap;

/** Shared helpers of the app's screens: settings hand-over, dialogs and message boxes. */
public final class ScreenUtils {
    /** A retry: the retry dialog's button calls confirm (ClickDispatcher kind 15). */
    public interface Action {
        void confirm();
    }

    /** Told when the language dialog has stored a choice. */
    public interface Callback {
        void onDone();
    }

    /** The two buttons of a yes/no dialog. */
    public interface ChoiceListener {
        void onPositive();

        void onNegative();
    }

    /** The offer's settings that OSdk hands over under "info". */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> parseParams(Intent intent) {
        return (HashMap<String, String>) intent.getSerializableExtra("info");
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showBlockedNotice(Activity activity, String message, boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** A dialog showing the layout, as wide as the given share of the screen. */
    public static Dialog createDialog(Activity activity, int layout, float widthShare) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * widthShare),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** Shows the network error with a retry button; the dialog is built once and kept by the caller. */
    public static Dialog showRetryDialog(Dialog dialog, Activity activity, Action action) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(activity);
            text.setText(R.string.network_error);
            Button retry = new Button(activity);
            retry.setText(R.string.retry);
            box.addView(text);
            box.addView(retry);
            dialog.setContentView(box);
            retry.setOnClickListener(new ClickDispatcher(action, 15));
        }
        dialog.show();
        return dialog;
    }

    /** A yes/no dialog whose buttons go to the listener. */
    public static Dialog choiceDialog(Activity activity, ChoiceListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.choice_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPositive())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onNegative())
                .create();
    }

    /** The language dialog: its button stores Arabic (DialogConfirmClickListener kind 1) and tells the callback. */
    public static void showDialog(Activity activity, SharedPreferences prefs, Callback callback) {
        Dialog dialog = new Dialog(activity);
        Button arabic = new Button(activity);
        arabic.setText(R.string.language_arabic);
        dialog.setContentView(arabic);
        arabic.setOnClickListener(new DialogConfirmClickListener(prefs, dialog, callback, 1));
        dialog.show();
    }

    /** Puts the screen's title into its title view. */
    public static void setupTitle(Activity activity, TextView title) {
        title.setText(activity.getTitle());
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
