package app.network;

import java.util.HashMap;

/** Told by WheelView when a spin has stopped, with the slice under the pointer. */
public interface WheelListener {
    default void onStop(HashMap<String, String> slice) {
    }
}
