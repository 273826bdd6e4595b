/*
 * Stand-in for the Unity Ads SCAR adapter (an ad service, not rebuilt): an ad that loads and shows.
 */
package scarapi;

import android.app.Activity;

public interface ScarAd {
    void loadAd(ResponseListener listener);

    void show(Activity activity);
}
