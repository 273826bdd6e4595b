/*
 * Reacts to an error result reported for a JigsawView. For errorCode 1 it requests the host's path
 * again, using the stored token, and gives the response to a ReloadCallback built on this
 * listener. Any other code shows the message as a long Toast and finishes the hosting Activity.
 * The same happens after the reload whenever PreferenceKeys.flag is nonzero. The URL is the server
 * base, then suffix, then host.path, and the static block sets suffix once.
 */
package app.network;

import android.app.Activity;
import android.widget.Toast;

import app.handlers.JigsawActions;

public final class FinishActivityListener implements ErrorListener {
    public final JigsawView host;
    public static final String suffix;

    public FinishActivityListener(JigsawView host) {
        this.host = host;
    }

    @Override
    public final void onResult(int errorCode, String message) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            // When the host has started, the listener is told button type 0 before the fetch; the
            // cast requires the listener to be a JigsawActions.
            if (host.started) {
                ((JigsawActions) host.listener).onButtonType(0);
            }
            ApiClient.fetch(host.getContext(),
                ServerConfig.serverUrl + suffix + host.path,
                PreferenceKeys.getToken(host.getContext()),
                new ReloadCallback(this));

            // With a nonzero flag, control falls through, so the Toast and finish also happen
            // after the reload request.
            if (flag == 0) {
                return;
            }
        }

        // The host's context must be an Activity, or the cast on the next line throws
        // ClassCastException.
        Toast.makeText(host.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) host.getContext()).finish();
    }

    static {
        
        // Each character is XORed with a seven-value key that repeats by index, and the result
        // from a_2.g becomes suffix.
        char[] encoded = "".toCharArray();
        int length = encoded.length;
        int i = 0;

        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    int key;
                    switch (j % 7) {
                	case 0: key = 122; break;
                	case 1: key = 77; break;
                	case 2: key = 91; break;
                	case 3: key = 97; break;
                	case 4: key = 17; break;
                	case 5: key = 57; break;
                	default: key = 106; break;
                	}
            		
                    encoded[i] = (char) (encoded[i] ^ key);
                    
            		j++;
            		if (length != 0) {
            			i = j;
            			break;
            		} else {
            			i = length;
            		}
                }
            } while (length > i);
        }
        
        suffix = androidx.appcompat.graphics.drawable.a_2.g(encoded);
    }
}
