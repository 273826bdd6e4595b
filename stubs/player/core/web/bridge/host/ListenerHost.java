/*
 * Stand-in: the YouTube player's JavaScript bridge host (com.ytplayer.library, not served): the
 * player listeners it notifies and the player handle they are given.
 */
package player.core.web.bridge.host;

import java.util.Collection;

public interface ListenerHost {
    Collection<t8.a_2> getListeners();

    s8.a_2 getInstance();
}
