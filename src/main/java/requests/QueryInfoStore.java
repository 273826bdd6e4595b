package requests;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;

/**
 * The query info of each ad unit whose signals were collected, kept for loading its ad.
 */
public final class QueryInfoStore {
    public final HashMap<String, QueryInfo> byAdUnit = new HashMap<>();
}
