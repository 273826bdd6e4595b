/*
 * Stand-in: the YouTube player's full-screen listener (com.ytplayer.library, not served), under
 * its scrambled name: g on entering full screen, e on leaving it.
 */
package t8;

public interface b_2 {
    void g();

    void e();
}
