package network;

import app.dalvavia.com.account.Gift;
import app.network.ApiCallback;

/** The Gift screen's list request (see GameRequest). */
public final class GiftListRequest extends GameRequest {
    public GiftListRequest(Gift context, ApiCallback callback) {
        super(context, "", callback);
    }
}
