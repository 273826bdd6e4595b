/*
 * Stand-in: an outlined helper name that no served jar holds; the app's classes call it to
 * turn a char array into a String.
 */
package androidx.appcompat.graphics.drawable;

public final class a_2 {
    public static String g(char[] chars) {
        return new String(chars);
    }
}
