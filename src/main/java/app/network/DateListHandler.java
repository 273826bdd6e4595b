package app.network;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DateListHandler
        implements ResponseCallback
{
    public static final String[] strings;
    public final LottoHistoryLoader loader;

    // Decodes the obfuscated string constants.
    static {
        String[] result = new String[10];
        String source = "";
        int end = 78;
        char chunkLength = '\t';
        int offset = -1;
        int count = 0;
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
                            int mask;
                            if (index != 0) {
                                if (index != 1) {
                                    if (index != 2) {
                                        mask = 5;
                                        if (index != 3) {
                                            mask = index != 4 ? index != 5 ? 12 : 23 : 38;
                                        }
                                    } else {
                                        mask = 11;
                                    }
                                } else {
                                    mask = 73;
                                }
                            } else {
                                mask = 20;
                            }
                            chars[pos] = (char) (ch ^ mask);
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
                        int next;
                        int nextOffset;
                        if (state != 0) {
                            next = count + 1;
                            result[count] = text;
                            offset = begin + chunkLength;
                            if (offset < end) {
                                chunkLength = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            source = "";
                            end = 13;
                            chunkLength = '\u0004';
                            nextOffset = -1;
                        } else {
                            next = count + 1;
                            result[count] = text;
                            nextOffset = begin + chunkLength;
                            if (nextOffset >= end) {
                                strings = result;
                                break outer;
                            }
                            chunkLength = source.charAt(nextOffset);
                        }
                        count = next;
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

    public DateListHandler(
            LottoHistoryLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResponse(
            JSONObject response)
    {
        int           intInput    = Credentials.state;
        try {
            String serverTime
                    = ConfigStore.get(
                    strings[0]);

            if (serverTime == null) {
                this.loader.listener.onError(0,
                                                   strings[3]);
                return;
            }

            long time
                    = Long.parseLong(serverTime);

            JSONArray periodListener = response.getJSONArray(strings[6]);

            ArrayList<HashMap<String, String>> faltList
                    = new ArrayList<>();

            int iter = 0;

            while (iter < periodListener.length())
            {
                JSONObject jsonObject
                        = periodListener
                                  .
                                          getJSONObject(iter);

                HashMap<String, String> hashMap = new HashMap<>();

                hashMap.put(strings[7], jsonObject
                                .getString(strings[1]));

                hashMap.put(strings[5], jsonObject
                                .getString(strings[9]));

                long milliseconds =
                        Long.parseLong(
                                jsonObject.getString(strings[8]))
                        * 1000L
                        + time;

                SimpleDateFormat sdf
                        = new SimpleDateFormat(
                        strings[4],
                        Locale.getDefault());

                String dateString
                        = sdf.format(
                        new Date(milliseconds));

                hashMap.put(strings[2],
                                    dateString.toUpperCase());

                faltList.add(hashMap);

                iter++;
                if (intInput != 0)
                    break;
            }


            this.loader.listener.
                    onList(faltList);
        }
        catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), this.loader.listener, 0);
        }
    }

    @Override
    public void onError(
            int                        errorCode,
            String msg)
    {
        this.loader.listener.onError(errorCode,
                                           msg);
    }
}
