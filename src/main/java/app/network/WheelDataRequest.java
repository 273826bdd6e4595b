package app.network;

import app.dalvavia.com.games.Wheel;

/** The lucky wheel's load request: its values (onItem) and its slices (onList); see network.GameRequest. */
public final class WheelDataRequest extends network.GameRequest {
    public WheelDataRequest(Wheel context, ApiCallback callback) {
        super(context, "", callback);
    }
}
