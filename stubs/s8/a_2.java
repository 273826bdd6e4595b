/* Stand-in: the YouTube player handle (com.ytplayer.library, not served), under its scrambled name. */
package s8;

public interface a_2 {
}
