/*
 * Loads withdrawal history after the step before reports code 1. It fetches the server URL plus
 * path with the PreferenceKeys token and hands the reply to a TransactionParser built on this
 * loader. With PreferenceKeys.flag 0 the call ends there; otherwise, and for any other code,
 * listener.onError receives the code and message.
 */
package app.network;

import android.content.Context;


public final class WithdrawalHistoryLoader implements ErrorListener {
    public final Context context;
    public final ApiCallback listener;
    public static final String path;

    public WithdrawalHistoryLoader(Context context, ApiCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onResult(int errorCode, String message) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            String url = ServerConfig.serverUrl + path;
            ApiClient.fetch(context, url, 
                PreferenceKeys.getToken(context), 
                new TransactionParser(this));
            
            if (flag == 0) {
                return;
            }
        }
        listener.onError(errorCode, message);
    }

    static {
        
        char[] encoded = "".toCharArray();
        int length = encoded.length;
        int i = 0;

        // Each pass XORs the char at i with the key for i % 7, then sets i to j, one past it.
        // Every char is masked once before path is built from the array.
        if (length <= 1 || length > i) {
            do {
                int j = i;
                while (true) {
                    int key;
                    switch (j % 7) {
                	case 0: key = 86; break;
                	case 1: key = 1; break;
                	case 2: key = 95; break;
                	case 3: key = 99; break;
                	case 4: key = 16; break;
                	case 5: key = 58; break;
                	default: key = 41; break;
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
