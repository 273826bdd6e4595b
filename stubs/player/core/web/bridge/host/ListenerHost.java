/*
 * Stand-in: the YouTube player library's bridge host (renamed, not served): the player instance and
 * the listeners that its events go to.
 */
package player.core.web.bridge.host;

import java.util.Collection;

public interface ListenerHost {
    Object getInstance();

    Collection<Listener> getListeners();

    interface Listener {
        void onReady(Object player);

        void onVideoId(Object player, String videoId);

        void onProgressChanged(Object player, float value);

        void onPlaybackRateChanged(Object player, float rate);

        void onPlaybackTimeChanged(Object player, float time);
    }
}
