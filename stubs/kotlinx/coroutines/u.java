/*
 * Stand-in: a scrambled library name that no served jar holds. It is the base of
 * app.codec.CharEncoder, an encoder of Data Matrix text modes that packs three values of a
 * buffer into two codewords; the served ZXing keeps its own base package-private.
 */
package kotlinx.coroutines;

import app.codec.TextCursor;

public abstract class u {
    public abstract int a(char c, StringBuilder sb);

    public abstract int c();

    public abstract void d(TextCursor context);

    public abstract void f(TextCursor context, StringBuilder buffer);

    /** Writes the first three values of the buffer as two codewords and drops them. */
    public static void h(TextCursor context, StringBuilder buffer) {
        int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.writeCodeword((char) (value / 256));
        context.writeCodeword((char) (value % 256));
        buffer.delete(0, 3);
    }
}
