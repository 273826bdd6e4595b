/*
 * Handles the click on the HtmlGame reward dialog. It dismisses the dialog, shows the loading
 * view, builds a one-entry request map holding a checksum, and starts ServerConfig.loadConfig with
 * an HtmlGameRewardClaim that carries this listener and the map. The checksum uses the preference
 * stored under preferenceKey and a string joined from the game's request id, its request data, the
 * server time in seconds and the device id.
 */
package app.network;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.HashMap;

import org.mintsoft.mintlib.HtmlGame;

public final class HtmlGameClickListener implements View.OnClickListener {
    public static final String preferenceKey;
    public final HtmlGame game;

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
                    int mask;
                    if (mod != 0) {
                        if (mod != 1) {
                            mask = 5;
                            if (mod != 2) {
                                mask = mod != 3 ? mod != 4 ? mod != 5 ? 127 : 118 : 49 : 114;
                            }
                        } else {
                            mask = 44;
                        }
                    } else {
                        mask = 86;
                    }
                    // Each char is XORed with the mask chosen above for its position, and the
                    // array is changed in place.
                    chars[position] = (char) (value ^ mask);
                    next++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        preferenceKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public HtmlGameClickListener(HtmlGame game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        HtmlGame game = this.game;
        game.dialog.dismiss();
        int flag = PreferenceKeys.flag;
        game.loadingView.setVisibility(View.VISIBLE);
        // getString returns null when nothing is stored under the key, and that null goes straight
        // into the checksum.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(game.getApplicationContext());
        HashMap map = new HashMap<>();
        // The server time is divided by 1000, so the text carries whole seconds. For example,
        // 12345 ms contributes 12.
        map.put("",
                CryptoUtils.checksum(preferences.getString(preferenceKey, null),
                game.requestId + "" + game.requestData + "" + ConfigStore.getServerTime() / 1000L + "" + PreferenceKeys.deviceId(game), false));
        // The claim object gets this listener and the prepared map together.
        ServerConfig.loadConfig(game, new HtmlGameRewardClaim(this, map));
        // A non-zero retry count after loadConfig increments the shared flag, which the other
        // handlers read to decide whether to return early.
        if (ServerConfig.retryCount != 0) {
            flag++;
            PreferenceKeys.flag = flag;
        }
    }
}
