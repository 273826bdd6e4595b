// Stand-in: scrambled name of the Facebook app-event collection (not served): events are kept per access token and app id; none are sent.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g_2 {
    private static final Map<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();

    private g_2() {
    }

    /** Adds the event to those kept for the pair. */
    public static synchronized void a(AccessTokenAppIdPair pair, AppEvent event) {
        List<AppEvent> list = events.get(pair);
        if (list == null) {
            list = new ArrayList<>();
            events.put(pair, list);
        }
        list.add(event);
    }
}
