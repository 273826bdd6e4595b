package app.referral;

/** The app's dialogs are built by referral.ScreenUtils; this names a dialog button's action. */
public final class DialogButton {
    private DialogButton() {
    }

    /** A dialog button's action (ScreenClickListener kind 15). */
    public interface Callback {
        void handleClick();
    }
}
