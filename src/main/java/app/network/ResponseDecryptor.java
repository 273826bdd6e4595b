package app.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.Response;

import org.json.JSONObject;

public final class ResponseDecryptor
        implements Response.Listener
{
    public static final String[] strings;
    public final boolean                      delegate;
    public final Context                      callback;
    public final ResponseCallback              context;

    // Decodes the obfuscated string constants.
    static {
        String[] result = new String[6];
        String source = "";
        int offset = -1;
        char chunkLength = '\u0004';
        int count = 0;
        int end = 27;
        outer: while (true) {
            int begin = offset + 1;
            String chunk = source.substring(begin, begin + chunkLength);
            int state = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decode;
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int step = pos;
                        while (true) {
                            char ch = chars[pos];
                            int index = step % 7;
                            chars[pos] = (char) (ch ^ (index != 0
                                    ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? index != 5 ? 17 : 27 : 119 : 15 : 93 : 106
                                    : 38));
                            step++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = step;
                        decode = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String text = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int nextOffset;
                        if (state != 0) {
                            int next = count + 1;
                            result[count] = text;
                            offset = begin + chunkLength;
                            if (offset < end) {
                                chunkLength = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            source = "";
                            nextOffset = -1;
                            chunkLength = '\u0006';
                            count = next;
                            end = 11;
                        } else {
                            int next = count + 1;
                            result[count] = text;
                            nextOffset = begin + chunkLength;
                            if (nextOffset >= end) {
                                strings = result;
                                break outer;
                            }
                            chunkLength = source.charAt(nextOffset);
                            count = next;
                        }
                        begin = nextOffset + 1;
                        chunk = source.substring(begin, begin + chunkLength);
                        state = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    public ResponseDecryptor(
            boolean andRoid,
            Context config,
            ResponseCallback api)
    {
        this.delegate = andRoid;
        this.callback  = config;
        this.context   = api;
    }

    @Override
    public void onResponse(Object response)
    {
        JSONObject notifListener
                   = (JSONObject) response;
        int            intInput                        = Credentials.state;
        ResponseCallback offersListener
                   = this.context;
        try {
            if (this.delegate) {
                String key = PreferenceManager.
                        getDefaultSharedPreferences
                                (this.callback.
                                        getApplicationContext()).
                        getString(strings[0], null);

                notifListener = new JSONObject(CryptoUtils.unscramble(key,
                                                                 notifListener.getString(strings[5]), false));
            }

            if (notifListener.has(strings[1])
                && notifListener.getInt(strings[4]) < 1)
            {
                offersListener.onError(
                        notifListener.getInt(strings[4]),
                        notifListener.getString(strings[3]));
                return;
            }

            offersListener.onResponse(
                    notifListener);
        }
        catch (Exception e)
        {
            if (this.delegate) {
                try {
                    offersListener.onError(
                            notifListener.getInt(strings[4]),
                            notifListener.getString(strings[2]));
                    return;
                } catch (Exception ex) {
                    offersListener.onError(0, "" +
                            ex.getMessage());
                    if (intInput == 0)
                        return;
                }
            }
            offersListener.onError(0, "" +
                    e.getMessage());
        }
    }
}
