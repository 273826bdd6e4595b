/*
 * Performs one HTTP request on a background thread and delivers its NetResult to a callback
 * afterwards. doInBackground turns any exception into an error result, so onPostExecute always
 * receives a NetResult.
 */
package app.net;

import android.os.AsyncTask;

import io.adjoe.core.net.ErrorResponse;

public final class SendTask extends AsyncTask {
    public final ResultCallback callback;

    public SendTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] httpRequests) {
        HttpRequest[] httpRequest = (HttpRequest[]) httpRequests;

        NetResult netResult;

        try {
            // Only the first request is sent and extra entries are ignored; an empty array throws
            // inside the try and becomes the -998 error result.
            netResult = HttpClient.request(httpRequest[0]);
        } catch (Exception e) {
            // The exception's message may be null; the same code is stored in both the result and
            // its ErrorResponse.
            netResult = new NetResult(-998, null, new ErrorResponse(e.getMessage(), -998));
        }

        return netResult;
    }

    @Override
    public void onPostExecute(Object result) {
        NetResult netResult = (NetResult) result;

        try {
            // A null callback is skipped, and an exception thrown by the callback is printed, not
            // rethrown.
            if (this.callback != null) {
                this.callback.onResult(netResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
