/* Stand-in: ironSource's device-data callback (not served), under its obfuscated name. */
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d_2 {
    void a(JSONObject data);
}
