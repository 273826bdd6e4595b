package network;

import android.content.Context;

import app.network.ApiCallback;

/** The reward popup's claim of its points (see GameRequest). */
public final class PopupRewardRequest extends GameRequest {
    public PopupRewardRequest(Context context, int points, ApiCallback callback) {
        super(context, String.valueOf(points), callback);
    }
}
