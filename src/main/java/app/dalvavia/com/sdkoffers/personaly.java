/*
 * Whenever the activity is created, it shows a blocked-network notice with the given message in
 * place of this ad network's offers, passing true to the helper.
 */
package app.dalvavia.com.sdkoffers;

import android.app.Activity;
import android.os.Bundle;

import referral.ScreenUtils;

public class personaly extends Activity {
    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "This Ad Network has been removed due to \"Zip path traversal\" vulnerability.";
        ScreenUtils.showBlockedNotice(this, message, true);
    }
}
