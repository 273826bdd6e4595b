/*
 * Stand-in: the adjoe SDK's offer-wall screen (the SDK is not served); a plain activity.
 */
package io.adjoe.sdk;

import android.app.Activity;

public class AdjoeActivity extends Activity {
}
