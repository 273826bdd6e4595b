package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;


public final class ErrorListener2 implements Response.ErrorListener {

    public final int type;
    public final ApiCallback listener;

    public ErrorListener2(ApiCallback listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int t = this.type;
        ApiCallback l = this.listener;
        switch (t) {
            case 0:
                l.onError(-9, "" + error.getMessage());
                return;
            default:
                l.onError(-9, "" + error.getMessage());
        }
    }
}
