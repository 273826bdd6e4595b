package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The one charset that LineReader reads.
 */
public final class Encodings {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
