/*
 * Handles the server reply for a spin. When the field named by errorKey equals 1, it writes the
 * results into the owner's SlotView: win amount and count, free spins, message, winning cells, a
 * cellMap of the non-winning cells, the reel stop indices and nextSpin. Any other value leaves the
 * view untouched. A parse exception or an error response sets view.failed and shows a long toast
 * on the Slot activity.
 */
package app.network;

import android.widget.Toast;

import app.handlers.SlotHolder;

import org.json.JSONObject;

/**
 * Parses the spin result from the server response into the slot view.
 */
public final class ScratchResponseHandler implements ResponseCallback {
    public static final String errorKey;
    public final ImageLoadTask owner;

    static {
        // Fills errorKey once at class load by XORing each character with a key chosen by its
        // position modulo 7, then passing the array through a_2.g.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    int mod = position % 7;
                    chars[index] = (char) (current ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 93 : 63 : 29 : 107 : 120 : 101 : 57));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        errorKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ScratchResponseHandler(ImageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject json) {
        int flag = PreferenceKeys.flag;
        try {
            // getInt throws if the field is missing or not numeric, and that ends in the catch,
            // which marks the view failed.
            if (json.getInt(errorKey) == 1) {
                ImageLoadTask task = owner;
                SlotView view = task.view;

                view.winAmount = json.getString("");
                view.winCount = json.getString("");
                // Cleared before refilling so that entries from the previous spin do not survive.
                view.cellMap.clear();
                String winIndicesStr = json.getString("");
                view.spinCount = json.getInt("");
                view.message = json.getString("");

                // Map every cell except the winning ones
                parseWinners:
                {
                    // An empty winner string gives no winners. When flag is 0 the cellMap then
                    // stays empty, so the animation listener dims nothing.
                    if (winIndicesStr.isEmpty()) {
                        view.winIndices = new int[0];
                        if (flag == 0) {
                            break parseWinners;
                        }
                    }
                    // Every cell index is mapped to itself, then the winners are deleted. Example:
                    // 3x5 with winners 2 and 7 leaves 13 entries.
                    for (int i = 0; i < view.rows * view.columns; i++) {
                        view.cellMap.put(i, i);
                        if (flag != 0) {
                            break;
                        }
                    }
                    String[] indices = winIndicesStr.split("");
                    view.winIndices = new int[indices.length];
                    for (int k = 0; k < indices.length; k++) {
                        // A non-numeric part throws NumberFormatException, caught below, which
                        // marks the view failed with the fields set so far kept.
                        view.winIndices[k] = Integer.parseInt(indices[k]);
                        view.cellMap.delete(view.winIndices[k]);
                        if (flag != 0) {
                            break;
                        }
                    }
                }

                // Parse stop indices
                String stopIndicesStr = json.getString("");
                String[] stopParts = stopIndicesStr.split("");
                view.stopIndices = new int[stopParts.length];
                for (int j = 0; j < stopParts.length; j++) {
                    view.stopIndices[j] = Integer.parseInt(stopParts[j]);
                    if (flag != 0) {
                        break;
                    }
                }

                // Set next spin position
                view.nextSpin = view.stopIndices[0] + 5;
            }
        } catch (Exception e) {
            // Fields written before the exception keep their new values; only the failed flag and
            // the toast mark the error.
            owner.view.failed = true;
            String errorMsg = "" + e.getMessage();
            // The toast uses the Slot activity reached through the SlotHolder cast as its context.
            Toast.makeText(((SlotHolder) owner.view.page).slot, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(int statusCode, String message) {
        // Same failure path as a parse error: failed is set and the server message is shown as a
        // long toast.
        SlotView view = owner.view;
        view.failed = true;
        Toast.makeText(((SlotHolder) view.page).slot, message, Toast.LENGTH_LONG).show();
    }
}
