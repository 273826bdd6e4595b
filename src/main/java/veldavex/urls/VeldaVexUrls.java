/*
 * Static helpers that build the SDK's endpoint URLs with Uri.Builder and check that configuration
 * values are present. errorLogUrl fills credentials from the settings singleton only for the wall
 * tool and leaves them empty otherwise. validateConfig throws on the first missing value, checking
 * the secret key, then the app id, then the user id.
 */
package veldavex.urls;

import android.net.Uri;
import android.text.TextUtils;

import com.veldavex.sdk.exception.ErrorLevel;
import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.enums.MonetizationToolEnum;

import settings.OfferToroSettings;

public final class VeldaVexUrls {
  /**
   * Plain http URL with a fixed path; it takes no input and always yields the same string.
   */
  public static String missingEndpointUrl() {
    Uri.Builder args = new Uri.Builder();
    args.scheme("http")
            .authority("veldavex.com")
            .appendPath("api")
            .appendPath("missing");
    return args.build().toString();
  }
  public static String errorLogUrl(MonetizationToolEnum tool) throws OTException {
    String secretkey = "";
    String appid = "";
    String userId = "";
    OfferToroSettings config = OfferToroSettings.getInstance();
    // Only the offer wall sends its credentials with the error log.
    if (tool == MonetizationToolEnum.SDK_WALL) {
      secretkey = config.appSecret;
      appid = config.appId;
      userId = config.userId;
    }
    // The three query parameters are always present, in this order, with their values encoded by
    // the builder, even when they are left empty for tools other than the wall.
    Uri.Builder args = new Uri.Builder();
    args.scheme("https")
            .authority("veldavex.com")
            .appendPath("surveys_api")
            .appendPath("v1")
            .appendPath("log_error")
            .appendQueryParameter("secretkey", secretkey)
            .appendQueryParameter("USER_ID", userId)
            .appendQueryParameter("appid", appid);
    return args.build().toString();
  }
  /**
   * TextUtils.isEmpty treats null and the empty string alike, so either one fails a check. The
   * error codes are 1002 for the secret key, 1001 for the app id and 1003 for the user id, all at
   * configuration level.
   */
  public static void validateConfig(String secKey, String appId, String userId) throws OTException {
    if (TextUtils.isEmpty(secKey))
    {
      throw new OTException(1002, "VeldaVex SDK - Secret key wasn't set.\nPlease call following method using your module settings: \n.getInstance().configInit(YOUR_APP_ID, YOUR_SECRET_KEY, YOUR_PUB_ID, YOUR_USER_ID)", ErrorLevel.CONFIGURATION);
    }
    if (TextUtils.isEmpty(appId))
    {
      throw new OTException(1001, "VeldaVex SDK - App id wasn't set.\nPlease call following method using your module settings: \n.getInstance().configInit(YOUR_APP_ID, YOUR_SECRET_KEY, YOUR_PUB_ID, YOUR_USER_ID)", ErrorLevel.CONFIGURATION);
    }
    if (TextUtils.isEmpty(userId))
    {
      throw new OTException(1003, "VeldaVex SDK - User id wasn't set.\nPlease call following method using your module settings: \n.getInstance().configInit(YOUR_APP_ID, YOUR_SECRET_KEY, YOUR_PUB_ID, YOUR_USER_ID)", ErrorLevel.CONFIGURATION);
    }

  }
}
