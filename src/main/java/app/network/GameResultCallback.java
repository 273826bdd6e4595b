/*
 * Handles the server's answer to a jigsaw submission for the JigsawView held by a ViewLoadAction,
 * driving the view's JigsawActions listener. Errors and failed parsing clear view.busy and reset
 * the buttons with type 2. A status other than 10 sends type 2 and then hands the view to
 * JigsawView.afterSubmit. Whether the special cases stop early depends on the shared
 * PreferenceKeys.flag read at the start of each method.
 */
package app.network;

import android.widget.Toast;

import app.dalvavia.com.games.Jigsawpuzzle;

import referral.ScreenUtils;

import org.json.JSONObject;

import app.handlers.JigsawActions;
import app.handlers.JigsawDialogCallback;

public final class GameResultCallback implements ResponseCallback {
    public static final String statusKey;
    public final ViewLoadAction owner;

    // Decodes the obfuscated lookup key at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        if (length <= 1 || length > position) {
            do {
                int next = position;
                while (true) {
                    char value = chars[position];
                    int mod = next % 7;
                    chars[position] = (char) (value ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 16 : 91 : 54 : 22 : 100 : 17 : 86));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        statusKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public GameResultCallback(ViewLoadAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        // The flag is read once up front and decides below whether the -9 branch returns or falls
        // through to the generic error handling.
        int flag = PreferenceKeys.flag;
        ViewLoadAction owner = this.owner;
        JigsawView view = owner.view;
        view.busy = false;
        // Code -9 replaces the current dialog with a retry dialog whose callback uses type 2. With
        // flag zero nothing else runs, so no toast appears.
        if (code == -9) {
            JigsawActions actions = (JigsawActions) view.listener;
            Jigsawpuzzle jigsaw = actions.jigsaw;
            jigsaw.dialog = ScreenUtils.showRetryDialog(jigsaw.dialog, jigsaw, new JigsawDialogCallback(actions, 2));
            if (flag == 0) {
                return;
            }
        }
        JigsawView jigsawView = owner.view;
        ((JigsawActions) jigsawView.listener).onButtonType(2);
        // Any other code, or -9 with a non-zero flag, shows the server message as a long toast,
        // since duration 1 is LENGTH_LONG.
        Toast.makeText(jigsawView.getContext(), message, 1).show();
    }

    @Override
    public final void onResponse(JSONObject object) {
        ViewLoadAction owner = this.owner;
        int flag = PreferenceKeys.flag;
        try {
            // getInt throws if the status is missing or not numeric, which lands in the catch
            // block that clears busy and toasts the exception text.
            int status = object.getInt(statusKey);
            // Status 10 sends button type 2 and then 0. With flag 0 it ends there and afterSubmit
            // is skipped.
            if (status == 10) {
                JigsawView view = owner.view;
                view.busy = false;
                ((JigsawActions) view.listener).onButtonType(2);
                ((JigsawActions) owner.view.listener).onButtonType(0);
                if (flag == 0) {
                    return;
                }
            }
            ((JigsawActions) owner.view.listener).onButtonType(2);
            // This path does not reset busy here. It is reached for every other status, and for
            // status 10 when the flag is non-zero.
            JigsawView.afterSubmit(owner.view);
        } catch (Exception e) {
            JigsawView view = owner.view;
            view.busy = false;
            ((JigsawActions) view.listener).onButtonType(2);
            Toast.makeText(owner.view.getContext(), "" + e.getMessage(), 1).show();
        }
    }
}
