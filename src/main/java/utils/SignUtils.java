package utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import offerwall.OfferwallConfig;

/**
 * Adds the app id, the user id and a timestamp to request parameters, and a sign: the MD5 of
 * all of them sorted by key and joined as k=v&k=v.
 */
public final class SignUtils {

    public static HashMap<String, String> sign(HashMap<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        OfferwallConfig config = OfferwallConfig.getInstance();
        sorted.put("app_id", config.appId == null ? "" : config.appId);
        sorted.put("user_id", config.userId == null ? "" : config.userId);
        sorted.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        HashMap<String, String> signed = new HashMap<>(sorted);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            signed.put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
