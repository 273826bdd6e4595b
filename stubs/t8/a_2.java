/*
 * Stand-in: the YouTube player's listener base with empty methods (com.ytplayer.library, not
 * served), under its scrambled name: k state change, a current second, f error, i video id. The
 * bridge calls it by the plain names, which hand on to those.
 */
package t8;

import com.ytplayer.library.player.PlayerConstants;

public abstract class a_2 {
    public void k(s8.a_2 player, PlayerConstants.PlayerState state) {
    }

    public void a(s8.a_2 player, float second) {
    }

    public void f(s8.a_2 player, PlayerConstants.PlayerError error) {
    }

    public void i(s8.a_2 player, String videoId) {
    }

    public void onReady(s8.a_2 player) {
    }

    public void onStateChange(s8.a_2 player, PlayerConstants.PlayerState state) {
        k(player, state);
    }

    public void onError(s8.a_2 player, PlayerConstants.PlayerError error) {
        f(player, error);
    }

    public void onProgressChanged(s8.a_2 player, float fraction) {
    }

    public void onPlaybackRateChanged(s8.a_2 player, float rate) {
    }

    public void onPlaybackTimeChanged(s8.a_2 player, float second) {
        a(player, second);
    }

    public void onVideoId(s8.a_2 player, String videoId) {
        i(player, videoId);
    }
}
