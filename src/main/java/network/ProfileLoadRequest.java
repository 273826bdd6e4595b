package network;

import app.dalvavia.com.account.Profile;
import app.network.ApiCallback;

/** The Profile screen's load request (see GameRequest): the user's fields as one item. */
public final class ProfileLoadRequest extends GameRequest {
    public ProfileLoadRequest(Profile context, ApiCallback callback) {
        super(context, "", callback);
    }
}
