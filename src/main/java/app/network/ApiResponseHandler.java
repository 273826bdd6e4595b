package app.network;

import java.util.HashMap;

import org.json.JSONObject;

public final class ApiResponseHandler implements ResponseCallback {
	public static final String[] strings;
	public final ApiKeyRequestSender owner;

    static {
        // Decodes the string table.
        char segmentLength = '\n';
        String[] decoded = new String[10];
        String packed = "";
        int limit = 54;
        int position = -1;
        int count = 0;
        outer: while (true) {
            int start = position + 1;
            String segment = packed.substring(start, start + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int keyIndex = index;
                        while (true) {
                            char original = chars[index];
                            int slot = keyIndex % 7;
                            chars[index] = (char) (original ^ (slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 36 : 34 : 55 : 46 : 83 : 112
                                    : 14));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int end;
                        if (pass != 0) {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            position = start + segmentLength;
                            if (position < limit) {
                                segmentLength = packed.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            end = -1;
                            packed = "";
                            count = nextCount;
                            segmentLength = '\u0006';
                            limit = 12;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            end = segmentLength + start;
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            segmentLength = packed.charAt(end);
                            count = nextCount;
                        }
                        start = end + 1;
                        segment = packed.substring(start, start + segmentLength);
                        pass = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    public ApiResponseHandler(ApiKeyRequestSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            HashMap<String, String> data = new HashMap<String, String>();
            final int status = response.getInt(strings[6]);
            data.put(strings[2], "" + status);
            if (status == 2) {
                data.put(strings[9], response.getString(strings[7]));
                data.put(strings[4], response.getString(strings[5]));
            }
            if (status == 1) {
                data.put(strings[7], response.getString(strings[7]));
                data.put(strings[3], response.getString(strings[0]));
                data.put(strings[8], response.getString(strings[1]));
            }
            owner.listener.onItem(data);
        } catch (Exception e) {
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), owner.listener, 0);
        }
    }

    @Override
    public void onError(int status, String message) {
        owner.listener.onError(status, message);
    }
}
