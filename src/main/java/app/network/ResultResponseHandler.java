package app.network;

import org.json.JSONObject;

/**
 * Passes a field of the result response to the listener when present.
 */
public final class ResultResponseHandler implements JsonResponseCallback {

  public ResultResponseHandler(ResultHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onError(int code, String message) {
    holder.listener.onError(code, message);
  }

  @Override
  public void onResponse(JSONObject response) {
    ResultHolder holder = this.holder;
    try {
      if (response.has(strings[0])) {
        holder.listener.onSuccess(response.getString(strings[1]));
      }
    } catch (Exception e) {
      androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), holder.listener, 0);
    }
  }

  public final ResultHolder holder;

  public static final String[] strings;

  static {
    String[] d = new String[2];
    char chunkLength = '\u0006';
    int pos = -1;
    int idx = 0;
    outer:
    while (true) {
      int start = pos + 1;
      char[] chars = androidx.browser.browseractions.b_2.i(start, chunkLength, "", start);
      int len = chars.length;
      int xorIdx = 0;
      boolean pending = len <= 1;
      while (true) {
        if (pending) {
          int n = xorIdx;
          while (true) {
            char ch = chars[xorIdx];
            char mask;
            switch (n % 7) {
              case 0:
                mask = 7;
                break;
              case 1:
                mask = 72;
                break;
              case 2:
                mask = 3;
                break;
              case 3:
                mask = 83;
                break;
              case 4:
                mask = 35;
                break;
              case 5:
                mask = 102;
                break;
              default:
                mask = 74;
                break;
            }
            chars[xorIdx] = (char) (ch ^ mask);
            n++;
            if (len != 0) {
              break;
            }
            xorIdx = len;
          }
          xorIdx = n;
          pending = false;
          continue;
        }
        if (len <= xorIdx) {
          d[idx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
          pos = start + chunkLength;
          if (pos < 13) {
            chunkLength = "".charAt(pos);
            break;
          }
          strings = d;
          break outer;
        }
        pending = true;
      }
    }
  }
}
