/*
 * Turns a slot list reply into rows for the ScratchResultHandler's callback. The string under
 * strings[11] goes to onSuccess first. Each item of the array then becomes a map of seven copied
 * fields, plus one entry per slot keyed by its position ("0", "1", ...). That entry holds the
 * slot's label and its start and end times, formatted after the server time from ConfigStore is
 * subtracted. The list goes to onList, and any exception goes to onError with code 0.
 */
package app.network;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeSlotListResponseHandler implements ResponseCallback {
    public final ScratchResultHandler listener;

    public TimeSlotListResponseHandler(ScratchResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ScratchResultHandler listener = this.listener;
        int flag = PreferenceKeys.flag;
        try {
            ApiCallback callback = listener.callback;
            String url = response.getString(strings[11]);
            // onSuccess runs before the list is parsed, so a later parse failure reaches onError
            // after onSuccess has already been called.
            callback.onSuccess(url);
            // A stored value that is not a decimal long throws here and ends in onError.
            long serverTime = Long.parseLong(ConfigStore.get(strings[2]));
            SimpleDateFormat dateFormat = new SimpleDateFormat(strings[14], Locale.getDefault());
            ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
            JSONArray dataArray = response.getJSONArray(strings[0]);
            int idx = 0;
            while (idx < dataArray.length()) {
                JSONObject item = dataArray.getJSONObject(idx);
                HashMap<String, String> row = new HashMap<>();
                row.put(strings[10], item.getString(strings[1]));
                row.put(strings[20], item.getString(strings[6]));
                row.put(strings[17], item.getString(strings[15]));
                row.put(strings[4], item.getString(strings[16]));
                row.put(strings[12], item.getString(strings[7]));
                row.put(strings[18], item.getString(strings[13]));
                row.put(strings[9], item.getString(strings[5]));
                JSONArray slotArray = item.getJSONArray(strings[3]);
                int j = 0;
                while (j < slotArray.length()) {
                    JSONObject slot = slotArray.getJSONObject(j);
                    // Both ends are shifted by the same server time. With a slot start of 5000 and
                    // a server time of 2000, format receives 3000, which SimpleDateFormat reads as
                    // milliseconds since the epoch.
                    long startTime = slot.getLong(strings[19]) - serverTime;
                    long endTime = slot.getLong(strings[8]) - serverTime;
                    String slotLabel = slot.getString(strings[1]);
                    StringBuilder sb = new StringBuilder();
                    sb.append(slotLabel).append("").append(dateFormat.format(Long.valueOf(startTime))).append("").append(dateFormat.format(Long.valueOf(endTime)));
                    row.put(String.valueOf(j), sb.toString());
                    j++;
                    // A non-zero flag keeps only the first slot of each item, and the matching
                    // check in the outer loop keeps only the first item.
                    if (flag != 0) break;
                }
                dataList.add(row);
                idx++;
                if (flag != 0) break;
            }
            callback.onList(dataList);
        } catch (Exception e) {
            listener.callback.onError(0, e.getMessage());
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        this.listener.callback.onError(errorCode, errorMsg);
    }

    public static final String[] strings;

    // Decodes the string table from two encoded blocks; each chunk is XOR-ed with a 7-char key.
    static {
        String[] parts = new String[21];
        String source = "";
        int sourceLength = 116;
        char chunkLength = 4;
        int idx = -1;
        int arrIdx = 0;
        boolean secondSource = false;
        while (true) {
            int start = idx + 1;
            // Each chunk is XORed char by char with a seven-value key picked by pos % 7, which
            // restarts at 0 for every chunk.
            char[] chars = source.substring(start, start + chunkLength).toCharArray();
            int len = chars.length;
            int pos = 0;
            do {
                char keyChar;
                switch (pos % 7) {
                    case 0:
                        keyChar = 2;
                        break;
                    case 1:
                        keyChar = 25;
                        break;
                    case 2:
                        keyChar = 5;
                        break;
                    case 3:
                        keyChar = 28;
                        break;
                    case 4:
                        keyChar = 94;
                        break;
                    case 5:
                        keyChar = 119;
                        break;
                    default:
                        keyChar = 30;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ keyChar);
                pos++;
            } while (pos < len);
            parts[arrIdx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            idx = start + chunkLength;
            // The first source is 116 chars with a first chunk of 4. When it runs out, the second
            // source, 15 chars with a first chunk of 10, is read, and the loop ends once that one
            // is exhausted too.
            if (idx >= sourceLength) {
                if (secondSource) {
                    break;
                }
                source = "";
                sourceLength = 15;
                idx = -1;
                chunkLength = 10;
                secondSource = true;
                continue;
            }
            // The char after a chunk is the next chunk's length, and the next chunk starts one
            // past it.
            chunkLength = source.charAt(idx);
        }
        strings = parts;
    }
}
