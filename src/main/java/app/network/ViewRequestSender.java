/*
 * Acts as an ErrorListener that, on code 1, posts the stored params to the server URL joined with
 * a path built once at class load. Any other code leads to no action. The PuzzleBoardView supplies
 * the Context for both the post and the token lookup. The reply goes to an ImagePuzzleCallback
 * that holds this sender, so the view and params stay reachable when the response arrives.
 */
package app.network;

import android.view.View;

import java.util.HashMap;

public final class ViewRequestSender implements ErrorListener {
    /**
     * Built once from masked characters and appended to ServerConfig.serverUrl for every post.
     */
    public static final String path;
    public final PuzzleBoardView view;
    public final HashMap params;

    // Decodes the endpoint path.
    static {
        // The characters are XORed in place, with a mask chosen by position modulo 7, and then
        // handed to a_2.g.
        char[] data = "".toCharArray();
        int length = data.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int step = index;
                while (true) {
                    char value = data[index];
                    int mod;

                    switch (step % 7) {
                        case 0:
                            mod = 98;
                            break;
                        case 1:
                            mod = 71;
                            break;
                        case 2:
                            mod = 49;
                            break;
                        case 3:
                            mod = 8;
                            break;
                        case 4:
                            mod = 31;
                            break;
                        case 5:
                            mod = 70;
                            break;
                        default:
                            mod = 93;
                            break;
                    }

                    data[index] = (char) (value ^ mod);
                    step++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = step;
            } while (length > index);
        }

        path = androidx.appcompat.graphics.drawable.a_2.g(data);
    }

    public ViewRequestSender(PuzzleBoardView view, HashMap params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            // The board view is used as a plain View only to reach its Context.
            View customView = this.view;
            String baseUrl = ServerConfig.serverUrl + path;
            // The token is fetched for the view's context on every call, and false is passed with
            // the params unchanged.
            ApiClient.post(customView.getContext(), baseUrl, this.params,
                    PreferenceKeys.getToken(customView.getContext()), false, new ImagePuzzleCallback(this));
        }
    }
}
