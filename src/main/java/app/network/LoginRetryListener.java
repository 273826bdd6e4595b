/*
 * Handles an error result from a login attempt. For errorCode 1 it posts the saved params again to
 * the server base URL plus path, with a SessionSecretsHandler built on this listener handling the
 * reply. For any other code, it gives the error to the stored ApiCallback. When
 * PreferenceKeys.flag is nonzero, the error is also given to the callback after the post.
 */
package app.network;

import android.content.Context;

import java.util.HashMap;

public final class LoginRetryListener implements ErrorListener {

    public final Context context;
    /**
     * The same params object is kept and sent again on the retry, so changes made by the caller
     * after construction are included.
     */
    public final HashMap params;
    public final ApiCallback listener;
    public static final String path;

    public LoginRetryListener(Context context, HashMap params, ApiCallback listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void onResult(int errorCode, String message) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            String url = ServerConfig.serverUrl + path;
            ApiClient.post(context, url, params, null, true, new SessionSecretsHandler(this));
            
            // A zero flag ends here, so the callback is not told about the error that started the
            // retry.
            if (flag == 0) {
                return;
            }
        }

        listener.onError(errorCode, message);
    }

    static {
        
        // Each character is XORed with a key that repeats every seven positions, and the result
        // from a_2.g becomes path.
        char[] encoded = "".toCharArray();
        int length = encoded.length;
        int i = 0;

        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    int key;
                    switch (j % 7) {
                	case 0: key = 68; break;
                	case 1: key = 115; break;
                	case 2: key = 37; break;
                	case 3: key = 18; break;
                	case 4: key = 30; break;
                	case 5: key = 3; break;
                	default: key = 64; break;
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
        
        path = androidx.appcompat.graphics.drawable.a_2.g(encoded);
    }
}
