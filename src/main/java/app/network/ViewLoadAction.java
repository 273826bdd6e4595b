/*
 * Once an earlier step reports status 1, fetches the server URL plus the decoded path, using the
 * token stored for the view's context, and hands the reply to a game result callback that wraps
 * this object.
 */
package app.network;

import android.view.View;

public final class ViewLoadAction implements ErrorListener {

    public static final String path;
    public final JigsawView view;

    static {
        // XOR-decodes the request path
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        int i = 0;
        if (length <= 1 || length > i) {
            do {
                int next = i;
                while (true) {
                    char c = charArray[i];
                    int keyIndex = next % 7;
                    charArray[i] = (char) (c ^ (keyIndex != 0
                            ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 7 : 68 : 113 : 88 : 76 : 42 : 46));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    i = length;
                }
                i = next;
            } while (length > i);
        }
        path = androidx.appcompat.graphics.drawable.a_2.g(charArray);
    }

    public ViewLoadAction(JigsawView actionView) {
        this.view = actionView;
    }

    @Override
    public final void onResult(int i, String str) {
        // Any status other than 1 is dropped here, and no error is reported to anyone.
        if (i == 1) {
            View view = this.view;
            // The view's context serves both the token lookup and the request itself.
            ApiClient.fetch(view.getContext(), ServerConfig.serverUrl + path, PreferenceKeys.getToken(view.getContext()), new GameResultCallback(this));
        }
    }
}
