/*
 * Loads tournament results after the step before reports code 1. It fetches the server URL plus
 * suffix with the Credentials token and hands the reply to a ResponseDispatcher built on this
 * loader. With Credentials.state 0 that ends the call; otherwise, and for every other code,
 * callback.onError gets the code and message.
 */
package app.network;

import android.content.Context;


public final class TournamentResultsLoader
        implements ErrorListener
{
    public static final String suffix;

    public final Context context;
    public final ApiCallback callback;

    // Decodes the obfuscated string constant.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        // On a non-empty array the inner loop breaks after one char each time. So each char at pos
        // is XORed with the key for pos % 7, and pos then moves on by one.
        if (length <= 1 || length > pos) {
            do {
                int step = pos;
                while (true) {
                    char ch = chars[pos];
                    int index = step % 7;
                    chars[pos] = (char) (ch ^ (index != 0
                            ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? index != 5 ? 114 : 97 : 84 : 120 : 67 : 81 : 93));
                    step++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = step;
            } while (length > pos);
        }
        suffix = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public TournamentResultsLoader(
            Context context,
            ApiCallback callback)
    {
        this.context  = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode,
                        String message)
    {
        int flag = Credentials.state;
        if (errorCode == 1) {
            ApiClient.fetch(
                    this.context,
                    ServerConfig.serverUrl
                    + suffix, Credentials.getToken(this.context),
                    new ResponseDispatcher(
                            this));
            if (flag == 0)
                return;
        }

        this.callback.onError(errorCode,
                               message);
    }
}
