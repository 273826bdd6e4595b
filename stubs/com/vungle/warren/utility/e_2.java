/* Stand-in: a scrambled JSON helper of the ad SDKs (not served), with only what sdkoffers.adcolony calls. */
package com.vungle.warren.utility;

import com.adcolony.sdk.m1_2;

import org.json.JSONException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class e_2 {
    public static void k(m1_2 json, String key, String value) {
        try {
            json.json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void q(m1_2 json, String key, boolean value) {
        try {
            json.json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Writes the JSON to the file at path. */
    public static boolean D(m1_2 json, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(json.json.toString());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
