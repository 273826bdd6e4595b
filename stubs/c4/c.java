/* Stand-in: a scrambled outside class (not served) whose posted task a the app runs; nothing of the library is had, so it does nothing. */
package c4;

public class c {
    public static void a(c owner) {
    }
}
