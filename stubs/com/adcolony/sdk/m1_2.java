/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import org.json.JSONObject;

/** A JSON object. */
public final class m1_2 {
    public final JSONObject json = new JSONObject();

    public boolean n(String key) {
        return json.optBoolean(key);
    }

    public boolean e(String key) {
        return json.has(key);
    }
}
