package app.network;

import android.annotation.SuppressLint;

import org.json.JSONObject;

/**
 * Decodes the session response, runs the device checks and stores the returned values.
 */
public final class SessionResponseHandler implements com.android.volley.d_2.b_2 {

    public final RequestParams state;
    public final String key;

    public SessionResponseHandler(RequestParams state, String key) {
        this.state = state;
        this.key = key;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        RequestParams s = this.state;
        int flag = RuntimeFlags.mode;
        try {
            // Decrypt response
            String cryptoKey = CryptoUtils.unscramble(strings[14], json.getString(strings[44]), false);
            JSONObject obj = new JSONObject(CryptoUtils.unscramble(cryptoKey, json.getString(strings[34]), false));

            int status = obj.getInt(strings[18]);

            if (status == 1 || status == -1) {
                if (obj.getString("").equals("") && RootDetector.isRooted(s.context)) {
                    s.listener.onError(-10, strings[25]);
                    return;
                }
                if (obj.getString(strings[21]).equals("") && RootDetector.isRooted(s.context)) {
                    String requestKey = this.key;
                    if (requestKey != null && !requestKey.isEmpty()) {
                        ServerConfig.loadConfig(s.context, new Session(requestKey, s.context));
                    }
                    s.listener.onError(-10, strings[38]);
                    return;
                }
                boolean checkCacheFlag = true;
                if (obj.getString("").equals("")) {
                    if (RootDetector.hasVpnInterface()) {
                        s.listener.onError(-10, strings[53]);
                        return;
                    }
                    ApiClient.blocked = true;
                    checkCacheFlag = flag != 0;
                }
                if (checkCacheFlag && obj.getString(strings[60]).equals("")) {
                    ApiClient.cacheEnabled = true;
                }

                JSONObject settings = obj.getJSONObject(strings[22]);

                s.settings.edit()
                        .putString(strings[6], obj.getString(strings[0]))
                        .putString(strings[54], settings.getString(strings[9]))
                        .putString(strings[11], settings.getString(strings[50]))
                        .putString(strings[1], settings.getString(strings[35]))
                        .putInt(strings[56], obj.getInt(strings[12]))
                        .putString(strings[57], cryptoKey)
                        .putLong(strings[33], Integer.parseInt(obj.getString(strings[28])) * 60L * 1000)
                        .commit();

                if (obj.has(strings[46])) {
                    ConfigStore.put(strings[43], obj.getString(strings[24]));
                }

                ConfigStore.put(strings[45], s.token);
                ConfigStore.put(strings[3], obj.getString(strings[30]));
                ConfigStore.put(strings[52], obj.getString(strings[51]));

                JSONObject ping1 = obj.getJSONObject(strings[39]);
                if (ping1.has(strings[58])) ConfigStore.put(strings[27], ping1.getString(strings[15]));
                if (ping1.has(strings[47])) ConfigStore.put(strings[4], ping1.getString(strings[5]));
                if (ping1.has(strings[59])) ConfigStore.put(strings[19], ping1.getString(strings[26]));
                if (ping1.has(strings[55])) ConfigStore.put(strings[36], ping1.getString(strings[2]));

                if (obj.has(strings[29])) {
                    long currentTime = Long.parseLong(obj.getString(strings[37]));
                    s.settings.edit().putLong(strings[32], currentTime).apply();
                    ConfigStore.put(strings[16], String.valueOf(1000L * currentTime - System.currentTimeMillis()));

                    JSONObject tokenInfo = obj.getJSONObject(strings[7]);
                    String tokenExpiry = tokenInfo.getString(strings[37]);

                    if (tokenExpiry.equals("")) {
                        long tokenTtl = Long.parseLong(tokenInfo.getString(strings[17]));
                        String msg = strings[48];
                        if (tokenTtl == 0) {
                            s.settings.edit().remove(strings[40]).commit();
                        }
                        if (tokenTtl != 0 || flag != 0) {
                            long diff = (tokenTtl - currentTime) * 1000;
                            if (diff > 0) {
                                msg = msg + (diff + 20000) + "";
                            }
                            if (diff <= 0 || flag != 0) {
                                msg = msg + strings[8];
                            }
                            s.settings.edit().putString(strings[40], msg).commit();
                        }
                    }
                    if (!tokenExpiry.equals("") || flag != 0) {
                        long tokenExp = Long.parseLong(tokenExpiry);
                        String msg = (tokenInfo.getString(strings[49]) + "")
                                + (tokenInfo.getString(strings[41]) + "")
                                + (tokenInfo.getString(strings[31]) + "");
                        if (tokenExp > currentTime) {
                            msg = msg + ((tokenExp - currentTime) * 1000 + System.currentTimeMillis()) + "";
                        }
                        if (tokenExp <= currentTime || flag != 0) {
                            msg = msg + strings[13];
                        }
                        if (status == 1) {
                            msg = msg + obj.getString(strings[42]);
                        }
                        s.settings.edit().putString(strings[40], msg).commit();
                    }
                }

                String finalMsg = obj.getString(strings[61]) + "" + obj.getString(strings[23]);
                if (status == 1) {
                    s.listener.onSuccess(finalMsg);
                    if (flag != 0) {
                        s.listener.onError(status, finalMsg);
                    }
                } else {
                    s.listener.onError(status, finalMsg);
                }
                if (flag == 0) {
                    return;
                }
            }

            s.settings.edit().putString(strings[57], cryptoKey).commit();
            if (status == -2) {
                ApiClient.clearSecret(s.context, strings[10]);
                ApiClient.clearSecret(s.context, strings[62]);
            }
            s.listener.onError(status, obj.getString(strings[20]));
        } catch (Exception ce) {
            androidx.browser.browseractions.a_2.g(ce, new StringBuilder(""), s.listener, 0);
        }
    }

    public static final String[] strings;

    static {
        String[] d = new String[63];
        // XOR-decode the packed string table
        String source = "";
        int limit = 481;
        char chunkLength = '\b';
        int pos = -1;
        int idx = 0;
        outer:
        while (true) {
            int start = pos + 1;
            String part = source.substring(start, start + chunkLength);
            int first = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int len = chars.length;
                int k = 0;
                boolean go = len <= 1;
                while (true) {
                    if (go) {
                        int r = k;
                        while (true) {
                            char ch = chars[k];
                            int mask = switch (r % 7) {
                                case 0 -> 71;
                                case 1 -> 120;
                                case 2 -> 31;
                                case 3 -> 96;
                                case 4 -> 4;
                                case 5 -> 92;
                                default -> 17;
                            };
                            chars[k] = (char) (ch ^ mask);
                            r++;
                            if (len != 0) break;
                            k = len;
                        }
                        k = r;
                        go = false;
                        continue;
                    }
                    if (len <= k) {
                        String str = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int end;
                        if (first != 0) {
                            d[idx++] = str;
                            pos = start + chunkLength;
                            if (pos < limit) {
                                chunkLength = source.charAt(pos);
                                continue outer;
                            }
                            source = "";
                            limit = 6;
                            chunkLength = '\u0002';
                            end = -1;
                        } else {
                            d[idx++] = str;
                            end = start + chunkLength;
                            if (end >= limit) {
                                strings = d;
                                break outer;
                            }
                            chunkLength = source.charAt(end);
                        }
                        start = end + 1;
                        part = source.substring(start, start + chunkLength);
                        first = 0;
                        break;
                    }
                    go = true;
                }
            }
        }
    }
}
