/*
 * Stand-in: R8-outlined String helpers that no served jar holds (a builder started with two
 * parts; a part of a string as chars; two strings appended to a builder).
 */
package androidx.browser.browseractions;

public final class b_2 {
    public static StringBuilder d(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static char[] i(int start, int length, String s, int from) {
        return s.substring(from, start + length).toCharArray();
    }

    public static String c(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
