/*
 * Stand-in: outlined String helpers that no served jar holds (a part of a string as chars;
 * two strings appended to a builder; a builder started with two strings; a null check).
 */
package androidx.browser.browseractions;

public final class b_2 {
    public static char[] i(int start, int length, String s, int from) {
        return s.substring(from, start + length).toCharArray();
    }

    public static String c(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder d(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void g(Object o) {
        o.getClass();
    }
}
