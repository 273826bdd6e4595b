package app.network;

import android.content.Context;

/** The signed-in user that a SignedRequest is made for. */
public final class SignedInUser {
    public final Session session;

    public SignedInUser(Context context) {
        session = new Session(PreferenceKeys.userId(context));
    }

    public static final class Session {
        public final String userId;

        public Session(String userId) {
            this.userId = userId;
        }
    }
}
