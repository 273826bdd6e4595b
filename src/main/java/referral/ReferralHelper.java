package referral;

import android.app.Dialog;

/**
 * The referral notice dialog shared by the screens that show it (ClickRouter kind 15 closes it
 * with its screen; NavClickRouter kind 14 closes it through a Holder).
 */
public final class ReferralHelper {
    public static Dialog dialog;

    private ReferralHelper() {
    }

    public static final class Holder {
        public final Dialog dialog;

        public Holder(Dialog dialog) {
            this.dialog = dialog;
        }

        public void close() {
            dialog.dismiss();
        }
    }
}
