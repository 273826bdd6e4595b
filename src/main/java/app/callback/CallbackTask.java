/*
 * A Runnable that computes a value from the stored Context with b_2.a and passes it to callback.a,
 * printing and swallowing any exception from either call.
 */
package app.callback;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class CallbackTask implements Runnable {
    public final d_2 callback;
    public final Context context;

    public CallbackTask(Context context, d_2 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            this.callback.a(b_2.a(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
