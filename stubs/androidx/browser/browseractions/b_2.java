/*
 * Stand-in: an obfuscated string-building helper that no served jar holds; starts a builder
 * with two parts.
 */
package androidx.browser.browseractions;

public final class b_2 {
    public static StringBuilder d(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
