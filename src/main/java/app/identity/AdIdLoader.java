/*
 * Runnable that, for a non-null context, gets a string array and, when it has exactly two entries
 * and a non-empty first one, passes the first entry to the listener as "gaid" and the second,
 * parsed as a Boolean, as "lat". Any exception during the lookup is swallowed.
 */
package app.identity;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.h;
import com.ironsource.environment.c.a_2;

public final class AdIdLoader implements Runnable {
    public final a_2 listener;
    public final Context context;

    public AdIdLoader(a_2 listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        a_2 listener = this.listener;

        try {

            if ( this.context != null) {

                String[] gaidInfo = h.C(this.context);

                // Arrays of any other length are ignored; Boolean.valueOf gives true only for
                // "true" in any case, so any other second entry becomes false.
                if (gaidInfo != null && gaidInfo.length == 2) {

                    String gaid = gaidInfo[0];
                    Boolean lat = Boolean.valueOf(gaidInfo[1]);

                    if (!TextUtils.isEmpty(gaid)) {
                        listener.a("gaid", gaid);
                        listener.a("lat", lat);
                    }
                }
            }

        }
        catch (Exception e)
        {
            // The advertising id is optional; lookup failures are ignored.
        }
        // Runs after the try block whether the lookup succeeded, was skipped for a null context,
        // or threw.
        listener.b.set(false);
    }
}
