/*
 * Checks the error codes of VeldaVexUrls.validateConfig and the order of its checks, then the
 * error-log URL built from the OfferToroSettings singleton.
 */
package veldavex.urls;

import static org.junit.Assert.assertEquals;

import com.veldavex.sdk.exception.OTException;
import com.veldavex.sdk.model.enums.MonetizationToolEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.OfferToroSettings;

@RunWith(RobolectricTestRunner.class)
public class VeldaVexUrlsTest {
    /**
     * Gives 0 when validation passes and the OTException code otherwise, so each case is one
     * number.
     */
    private static int codeOf(String secret, String appId, String userId) {
        try {
            VeldaVexUrls.validateConfig(secret, appId, userId);
            return 0;
        } catch (OTException e) {
            return e.code;
        }
    }

    @Test
    public void validatesInOrderAndSendsWallCredentials() throws Exception {
        // A null secret gives 1002 although the other values are also blank, so the secret is
        // checked first, then the app id (1001), then the user id (1003); an empty string fails
        // like null.
        assertEquals(1002, codeOf(null, "", ""));
        assertEquals(1001, codeOf("s", "", null));
        assertEquals(1003, codeOf("s", "a", ""));
        assertEquals(0, codeOf("s", "a", "u"));

        OfferToroSettings settings = OfferToroSettings.getInstance();
        settings.appId = "12";
        settings.appSecret = "s e/c";
        settings.userId = "u&1";
        String base = "https://veldavex.com/surveys_api/v1/log_error?";
        // Each value is percent-encoded, with a space as %20 and not +; a null tool gives empty
        // values for all three parameters.
        assertEquals(base + "secretkey=s%20e%2Fc&USER_ID=u%261&appid=12", VeldaVexUrls.errorLogUrl(MonetizationToolEnum.SDK_WALL));
        assertEquals(base + "secretkey=&USER_ID=&appid=", VeldaVexUrls.errorLogUrl(null));
    }
}
