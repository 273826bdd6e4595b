/*
 * Runs after an earlier check reports its result. On code 1 it reads a URL template from params
 * and swaps four placeholders for values held in UrlTokens. It then queues a VolleyRequest whose
 * response listener is told whether the final URL contains urlParts[2]. Failures are reported as
 * plain text through MultiCallback.onMessage: a JSON error while building the URL, or any result
 * code other than 1. urlParts is filled once at class load and shared by all instances.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import integrity.MultiCallback;
import http.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;

/**
 * Builds the request URL from the template in the params and queues the request.
 */
public final class ScratchRequestSender implements ErrorListener {
    public static final String[] urlParts;
    public final JSONObject params;
    public final MultiCallback callback;
    public final Context context;

    static {
        // Reads source as length-prefixed segments: the character at offset gives the next
        // segment's length. Each segment is XOR-decoded by position modulo 7 and stored in the
        // next slot of values. Once limit is passed it switches to the second source and limit,
        // then stops after the last segment there.
        String[] values = new String[6];
        String source = "";
        int limit = 46;
        char count = '\r';
        int offset = -1;
        int slot = 0;
        outer:
        while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + count);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int index = 0;
                boolean decode = length <= 1;
                while (true) {
                    if (decode) {
                        int position = index;
                        while (true) {
                            char current = chars[index];
                            int mod = position % 7;
                            chars[index] = (char) (current ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 67 : 12 : 105 : 14 : 63 : 102
                                    : 97));
                            position++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                        decode = false;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int next;
                        int end;
                        if (stage != 0) {
                            next = slot + 1;
                            values[slot] = decoded;
                            offset = start + count;
                            if (offset < limit) {
                                count = source.charAt(offset);
                                slot = next;
                                continue outer;
                            }
                            source = "";
                            limit = 20;
                            count = '\n';
                            end = -1;
                        } else {
                            next = slot + 1;
                            values[slot] = decoded;
                            end = start + count;
                            if (end >= limit) {
                                urlParts = values;
                                break outer;
                            }
                            count = source.charAt(end);
                        }
                        slot = next;
                        start = end + 1;
                        part = source.substring(start, start + count);
                        stage = 0;
                        break;
                    }
                    decode = true;
                }
            }
        }
    }

    public ScratchRequestSender(Context context, MultiCallback callback, JSONObject params) {
        this.params = params;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResult(int code, String message) {
        int flag = PreferenceKeys.flag;
        MultiCallback mcb = callback;
        if (code == 1) {
            String url;
            try {
                // Replacements run in this order, so a substituted value that itself contains a
                // later placeholder is replaced again. getString throws if the template key is
                // missing, which lands in the catch below.
                url = params.getString(urlParts[0])
                        .replace(urlParts[3], UrlTokens.nameTag)
                        .replace(urlParts[4], UrlTokens.target)
                        .replace(urlParts[1], UrlTokens.type)
                        .replace(urlParts[5], UrlTokens.tokenTag);
            } catch (Exception e) {
                // The empty-string prefix turns a null exception message into the text "null", so
                // onMessage never receives null here.
                mcb.onMessage("" + e.getMessage());
                url = null;
            }
            if (url != null) {
                // Checked on the URL after substitution, so placeholder values take part in the
                // match.
                boolean contains = url.contains(urlParts[2]);
                Request request = new VolleyRequest(this, url,
                        new ResponseListener(this, contains),
                        new ErrorListenerAdapter(this, 0));
                // One 10-second timeout, one retry, and a backoff multiplier of 1, so the retry
                // also waits 10 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                // The application context is passed so the shared queue does not keep a reference
                // to an activity.
                RequestQueueHolder.get(context.getApplicationContext()).add(request);
            }
            // With flag 0 the method returns after queuing. A nonzero flag also passes the message
            // on.
            if (flag == 0) {
                return;
            }
        }
        // Reached for every result code other than 1, forwarding the message unchanged.
        mcb.onMessage(message);
    }
}
