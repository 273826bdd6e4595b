/*
 * Reads a JSON response whose field holds a second JSON document as text and takes four string
 * values from it. It then sends a Volley StringRequest to the URL found there on the application's
 * request queue. A ValueExtractor holding the other three values handles success, and an
 * ErrorListenerAdapter created with code 3 handles failure. onError and JSON parse failures go to
 * host.callback.onError.
 */
package app.network;

import com.android.volley.toolbox.StringRequest;
import http.RequestQueueHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyRequestHandler implements ResponseCallback {
    public static final String[] strings;
    public final RequestHost host;

    public VolleyRequestHandler(RequestHost host) {
        this.host = host;
    }

    @Override
    public final void onError(int errorCode, String message) {
        host.callback.onError(errorCode, message);
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The nested document is stored as a string, so it is parsed a second time. A missing
            // field or invalid inner JSON throws JSONException.
            JSONObject jsonResponse = new JSONObject(response.getString(strings[4]));
            String userId = jsonResponse.getString(strings[2]);
            String userName = jsonResponse.getString(strings[0]);
            String password = jsonResponse.getString(strings[1]);
            String url = jsonResponse.getString(strings[3]);
    
            // Method 0 is Request.Method.GET in Volley.
            StringRequest request = new StringRequest(
                0,
                url,
                new ValueExtractor(this, userId, password, userName),
                new ErrorListenerAdapter(this, 3));
    
            // The queue is looked up with the application context instead of the host context.
            RequestQueueHolder.get(host.context.getApplicationContext()).add(request);
        } 
        catch (JSONException e) {
            // Only JSONException is caught here, and it is reported with code 0 and the exception
            // text.
            host.callback.onError(0, "" + e.getMessage());
        }
    }

    static {
        // decodes the XOR-obfuscated string table from two length-prefixed sources
        String[] decoded = new String[5];
        int decodedIndex = 0;
        String source = "";
        int sourceLength = 27;
        char partLength = 11;
        int partEnd = -1;
        boolean secondSource = false;

        // Reads length-prefixed parts from the first source and then from the second source,
        // XORing each with a repeating seven-value key. It stores each result from a_2.g in the
        // five-entry table.
        while (true) {
            int partStart = partEnd + 1;
            char[] chars = source.substring(partStart, partStart + partLength).toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                case 0: key = 99; break;
                case 1: key = 106; break;
                case 2: key = 61; break;
                case 3: key = 115; break;
                case 4: key = 58; break;
                case 5: key = 65; break;
                default: key = 30; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);

            decoded[decodedIndex++] = androidx.appcompat.graphics.drawable.a_2.g(chars);

            partEnd = partStart + partLength;
            if (partEnd < sourceLength) {
                partLength = source.charAt(partEnd);
                continue;
            }
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = 11;
            partLength = 3;
            partEnd = -1;
            secondSource = true;
        }

        strings = decoded;
    }
}
