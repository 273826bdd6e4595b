package app.network;

import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfferListHandler
        implements ResponseCallback {

    public static final String[] strings;

    public final OffersLoadTask task;

    // Decodes the obfuscated string constants.
    static {
        String[] result = new String[17];
        String source = "";
        int end = 106;
        int offset = -1;
        char chunkLength = '\u0006';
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
                            chars[pos] = (char) (ch ^ (index != 0
                                    ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? index != 5 ? 11 : 65 : 60 : 84 : 103 : 75
                                    : 56));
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
                            end = 9;
                            nextOffset = -1;
                            chunkLength = '\u0006';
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

    public OfferListHandler(
            OffersLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(
            JSONObject response) {
        int intInput = Credentials.state;
        try {
            String excludeUIds =
                    response.getString(strings[2]);
            JSONArray jsonArray = response.
                    getJSONArray(strings[9]);


            com.google.gson.internal.a_2.f   = new ArrayList<>();
            ArrayList<HashMap<String, String>> gamesList = new ArrayList<>();

            String device = Credentials.getDeviceId(
                    this.task.context);

            int iter = 0;
            while (iter < jsonArray.length()) {
                JSONObject data
                        = jsonArray.
                        getJSONObject(iter);

                String uid
                        = data.optString(strings[5]);

                skip: {
                    if (!excludeUIds.contains(
                            "" + uid + "")) {
                        HashMap<String, String> appData
                                = new HashMap<>();

                        appData.put(strings[11],
                                                   data.optString(strings[13]));

                        appData.put(strings[1],
                                                   data.optString(strings[4]));

                        appData.put(strings[3],
                                                   data.optString(strings[7]));


                        appData.put(strings[0],
                                                   data.optString(strings[15]));

                        String stringData =  data.optString(strings[8]);

                        if (data.optInt(strings[12]) == 1)
                        {
                            appData.put(strings[14], stringData);

                            String packageName = Uri.parse(stringData).getQueryParameter(
                                    strings[16]);

                            if (packageName != null) {
                                try {
                                    boolean installed = false;
                                    try {
                                        this.task.context.getPackageManager()
                                                .getApplicationInfo(packageName, 0);
                                        installed = true;
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        // The package is not installed.
                                    }
                                    if (!installed)
                                        com.google.gson.internal.a_2.f.add(appData);
                                } catch (Exception e) {
                                    throw e;
                                }
                            }

                            if (intInput == 0)
                                break skip;
                        }

                        stringData = stringData
                                         .replace(
                                             strings[10],
                                             uid);

                        stringData = stringData
                                         .replace(
                                                 strings[6],
                                                 device);

                        appData.put(strings[14], stringData);
                        gamesList.add(appData);
                    }
                }

                iter++;
                if (intInput != 0)
                    break;
            }
            HashMap<String, ArrayList<HashMap<String, String>>>
                    faltList
                    = new HashMap<>();

            faltList.put("", com.google.gson.internal.a_2.f);
            faltList.put("", gamesList);

            this.task.callback.onGrouped(faltList);
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), this.task.callback, 0);
        }
    }

    @Override
    public void onError(
            int errorCode,
            String message) {
        this.task.callback.onError(errorCode,
                         message);
    }
}
