package network;

import android.app.Activity;

/** Reply handler of a request made from a game screen; a failed request closes host.activity (integrity.MultiCallback kind 4). */
public final class GameResponseHandler {
    public final Host host;

    public GameResponseHandler(Host host) {
        this.host = host;
    }

    /** The screen the request was made from. */
    public static final class Host {
        public final Activity activity;

        public Host(Activity activity) {
            this.activity = activity;
        }
    }
}
