package app.referral;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Builds the app's plain dialogs from a layout; dim is how dark the screen behind turns. */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static Dialog create(Context context, int layout, float dim) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(dim);
        }
        return dialog;
    }

    /** A dialog button's action (ActionClickListener2 kind 15). */
    public interface Callback {
        void handleClick();
    }
}
