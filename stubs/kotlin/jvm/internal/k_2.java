/*
 * Stand-in: an obfuscated library name that no served jar holds. For app.codec.CharEncoder it
 * rejects a character the mode cannot encode, and looks ahead to tell whether the text mode
 * goes on; the served ZXing keeps its own look-ahead package-private, so this one is plain:
 * the mode goes on while the next character is one the mode encodes, else ASCII (0) follows.
 */
package kotlin.jvm.internal;

public final class k_2 {
    private static final String X12_CHARACTERS = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static void u(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    public static int x(CharSequence message, int pos, int mode) {
        if (pos >= message.length()) {
            return mode;
        }
        return X12_CHARACTERS.indexOf(message.charAt(pos)) >= 0 ? mode : 0;
    }
}
