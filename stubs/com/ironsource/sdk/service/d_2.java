/*
 * Stand-in: ironSource's callback for the device data service (the SDK is not served).
 */
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d_2 {
    void a(JSONObject data);
}
