package network;

import app.dalvavia.com.account.Refs;
import app.network.ApiCallback;

/** The Refs screen's stats request (see GameRequest): "ref" and "user" as one item. */
public final class ReferralStatsRequest extends GameRequest {
    public ReferralStatsRequest(Refs context, ApiCallback callback) {
        super(context, "", callback);
    }
}
