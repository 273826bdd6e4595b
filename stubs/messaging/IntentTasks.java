// Stand-in for Firebase messaging's wake-lock holder (not served): a wakeful intent's mark is cleared when its task completes.
package messaging;

import android.content.Intent;

public final class IntentTasks {
    public static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private IntentTasks() {
    }

    public static void complete(Intent intent) {
        intent.removeExtra(WAKEFUL);
    }
}
