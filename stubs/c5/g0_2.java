package c5;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in: scrambled name of Firebase messaging's connection to its in-app service (Firebase
 * messaging is not served). a_2 is one bound request: the intent a and the task b that completes
 * when the service is done with it.
 */
public final class g0_2 {
    private g0_2() {
    }

    public static final class a_2 {
        public final Intent a;
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            this.a = intent;
        }
    }
}
