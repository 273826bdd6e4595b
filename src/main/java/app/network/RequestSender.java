/*
 * Acts as an ErrorListener that, on code 1, queues a TokenRequest for the server URL joined with a
 * path built once at class load. The request goes on the queue that RequestQueueHolder returns for
 * the application context. Any other code leads to no action. The constructor only stores a url
 * and a context.
 */
package app.network;

import android.content.Context;

import http.RequestQueueHolder;

public final class RequestSender implements ErrorListener {
    /**
     * Built once from masked characters and appended to ServerConfig.serverUrl for every token
     * request.
     */
    public static final String path;
    public final String url;
    public final Context context;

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
                            mod = 51;
                            break;
                        case 1:
                            mod = 12;
                            break;
                        case 2:
                            mod = 89;
                            break;
                        case 3:
                            mod = 35;
                            break;
                        case 4:
                            mod = 116;
                            break;
                        case 5:
                            mod = 121;
                            break;
                        default:
                            mod = 103;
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

    public RequestSender(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            String url = ServerConfig.serverUrl + path;
            // The TokenRequest and its ErrorListenerAdapter are both given this sender. The
            // adapter is also given the value 2.
            TokenRequest tokenRequest = new TokenRequest(this, url, new ErrorListenerAdapter(this, 2));
            // Using the application context ties the queue lookup to the application rather than
            // to the stored context.
            RequestQueueHolder.get(this.context.getApplicationContext()).add(tokenRequest);
        }
    }
}
