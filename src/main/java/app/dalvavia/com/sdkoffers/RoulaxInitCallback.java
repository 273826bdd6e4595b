package app.dalvavia.com.sdkoffers;

import com.alrebex.RXError;
import com.alrebex.RXSDK;
import com.alrebex.ow.api.TCESZZCaller;
import com.alrebex.ow.entity.OWConfig;

/**
 * The alrebex SDK's init result for roulax: on success the wall opens for the user; either way
 * the screen then closes (ActivityTask kind 1).
 */
public final class RoulaxInitCallback implements RXSDK.RXSDKInitListener {
    public final roulax activity;

    public RoulaxInitCallback(roulax activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        TCESZZCaller caller = TCESZZCaller.getInstance();
        caller.setUserId(activity.userId);
        caller.startOfferWall(activity, new OWConfig(activity.params.get("app_id"), activity.params.get("unit_id")));
        activity.runOnUiThread(new ActivityTask(this, 1));
    }

    @Override
    public final void onFailure(RXError error) {
        roulax.showMessage(activity, error.getMsg());
        activity.runOnUiThread(new ActivityTask(this, 1));
    }
}
