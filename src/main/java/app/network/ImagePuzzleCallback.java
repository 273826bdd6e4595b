/*
 * Handles the result of a request made for an Imagepuzzle board view. An error with code -9 puts a
 * retry dialog over the puzzle and leaves its state as it is. Every other outcome clears both the
 * view's isBusy and the outer puzzle's busy flag and cancels userView when it exists. It then
 * reports the result and calls updateStatus(false). A response whose status field is 1 passes its
 * message to the board listener and adds the returned move count to the view. All other responses
 * show strings[2], and parse failures show the exception message.
 */
package app.network;

import android.widget.Toast;

import app.dalvavia.com.games.Imagepuzzle;
import app.handlers.DialogCallback;
import referral.ScreenUtils;

import org.json.JSONObject;

public final class ImagePuzzleCallback implements ResponseCallback {
    public static final String[] strings;
    /**
     * Casting host.view.listener to Imagepuzzle.BoardListener on each path requires that view to
     * carry that listener type.
     */
    public final ViewRequestSender host;

    public ImagePuzzleCallback(ViewRequestSender host) {
        this.host = host;
    }

    @Override
    public final void onError(int errorCode, String message) {
        int flag = PreferenceKeys.flag;
        // The -9 path keeps the busy flags set and returns when the flag is 0.
        if (errorCode == -9) {
            Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) host.view.listener;
            Imagepuzzle puzzle = listener.outer;
            // The current dialog is passed in and the returned one is stored back, so the puzzle
            // keeps a reference to the dialog now shown.
            puzzle.dialog = ScreenUtils.showRetryDialog(puzzle.dialog, puzzle, new DialogCallback(listener, 2));
            if (flag == 0) {
                return;
            }
        }
        // Both the view flag and the puzzle flag are cleared so that neither stays busy after a
        // failure.
        host.view.isBusy = false;
        Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) host.view.listener;
        listener.outer.busy = false;
        if (host.view.userView != null) {
            host.view.userView.cancel();
        }
        Toast.makeText(host.view.getContext(), message, Toast.LENGTH_LONG).show();
        host.view.updateStatus(false);
    }

    @Override
    public final void onResponse(JSONObject response) {
        int flag = PreferenceKeys.flag;
        try {
            // A missing or non-numeric status field throws JSONException, which the catch below
            // handles.
            if (response.getInt(strings[1]) == 1) {
                host.view.isBusy = false;
                Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) host.view.listener;
                listener.outer.busy = false;
                if (host.view.userView != null) {
                    host.view.userView.cancel();
                }
                String message = response.getString(strings[3]);
                Imagepuzzle.BoardListener listener2 = (Imagepuzzle.BoardListener) host.view.listener;
                // The success message goes to the listener with status 1 before the move count is
                // parsed.
                listener2.onStatus(1, message);
                // The move count arrives as a string. If it isn't numeric, NumberFormatException
                // reaches the catch after onStatus has already run.
                host.view.addMoves(Integer.parseInt(response.getString(strings[0])));
                host.view.updateStatus(false);
                // With a nonzero flag, a successful response also falls through to the failure
                // Toast below.
                if (flag == 0) {
                    return;
                }
            }
            host.view.isBusy = false;
            Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) host.view.listener;
            listener.outer.busy = false;
            if (host.view.userView != null) {
                host.view.userView.cancel();
            }
            Toast.makeText(host.view.getContext(), strings[2], Toast.LENGTH_LONG).show();
            host.view.updateStatus(false);
        } catch (Exception e) {
            host.view.isBusy = false;
            Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) host.view.listener;
            listener.outer.busy = false;
            if (host.view.userView != null) {
                host.view.userView.cancel();
            }
            // Prefixing with the empty string turns a null exception message into the text "null"
            // instead of passing null.
            Toast.makeText(host.view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            host.view.updateStatus(false);
        }
    }

    static {
        // decodes the XOR-obfuscated string table from two length-prefixed sources
        String[] decoded = new String[4];
        int decodedIndex = 0;
        String source = "";
        int sourceLength = 14;
        char partLength = 7;
        int partEnd = -1;
        boolean secondSource = false;

        // Reads length-prefixed parts of the first source, XORs each with a repeating seven-value
        // key and stores the result from a_2.g. After that it reads the second source once with
        // new lengths and then stops.
        while (true) {
            int partStart = partEnd + 1;
            char[] chars = source.substring(partStart, partStart + partLength).toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                case 0: key = 120; break;
                case 1: key = 98; break;
                case 2: key = 21; break;
                case 3: key = 56; break;
                case 4: key = 79; break;
                case 5: key = 72; break;
                default: key = 92; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);

            decoded[decodedIndex++] = androidx.appcompat.graphics.drawable.a_2.g(chars);

            partEnd = partStart + partLength;
            if (partEnd < sourceLength) {
                partLength = source.charAt(partEnd);
                continue;
            }
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = 21;
            partLength = 13;
            partEnd = -1;
            secondSource = true;
        }

        strings = decoded;
    }
}
