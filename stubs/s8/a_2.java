/* Stand-in: the YouTube player handle (com.ytplayer.library, not served), under its obfuscated name. */
package s8;

public interface a_2 {
}
