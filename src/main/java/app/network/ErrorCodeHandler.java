/*
 * Reads an integer result code from a JSON response and reports it to the listener held by a
 * HomeActionCallback. Code 10 calls onStart, plus onSuccess when RuntimeFlags.mode is nonzero;
 * other codes go to onSuccess as text.
 */
package app.network;

import org.json.JSONObject;

/**
 * Reads a result code from the response. Code 10 triggers onStart(),
 * any other code is forwarded via onSuccess.
 */
public final class ErrorCodeHandler implements JsonResponseCallback {

  public final HomeActionCallback holder;

  public ErrorCodeHandler(HomeActionCallback holder) {
    this.holder = holder;
  }

  @Override
  public void onError(int code, String message) {
    holder.listener.onError(code, message);
  }

  @Override
  public void onResponse(JSONObject response) {
    HomeActionCallback holder = this.holder;
    // Read once per call; a nonzero mode makes code 10 also fall through to onSuccess.
    int flag = RuntimeFlags.mode;
    try {
      int code = response.getInt(codeKey);
      try {
        if (code == 10) {
          holder.listener.onStart();
          if (flag == 0) {
            return;
          }
        }
        // For example, code 3 is delivered as the string "3".
        holder.listener.onSuccess(String.valueOf(code));
      } catch (Exception e) {
        throw e;
      }
    } catch (Exception e) {
      // A missing or non-integer code also ends here, so failures reach the listener through this
      // call instead of escaping onResponse.
      androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), holder.listener, 0);
    }
  }

  public static final String codeKey;

  static {
    char[] arr = "".toCharArray();
    int len = arr.length;
    int i = 0;
    if (len <= 1 || len > i) {
      do {
        int k = i;
        while (true) {
          char ch = arr[i];
          char mask;
          // Each character is XORed with a mask chosen by its index modulo 7; index 9 gives 9 % 7
          // = 2, so mask 125.
          switch (k % 7) {  // Mask per 7-char block
            case 0:
              mask = 5;
              break;
            case 1:
              mask = 33;
              break;
            case 2:
              mask = 125;
              break;
            case 3:
              mask = 109;
              break;
            case 4:
              mask = 28;
              break;
            case 5:
              mask = 16;
              break;
            default:
              mask = 107;
              break;
          }
          arr[i] = (char) (ch ^ mask);
          k++;
          if (len != 0) {
            break;
          }
          i = len;
        }
        i = k;
      } while (len > i);
    }
    codeKey = androidx.appcompat.graphics.drawable.a_2.g(arr);
  }
}
