/* Stand-in: the Facebook SDK's activity-result router (sign-in is not rebuilt). */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
