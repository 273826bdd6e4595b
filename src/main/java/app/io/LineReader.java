package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines through its own buffer. A final line without LF is never returned, and reading it
 * throws EOFException instead.
 */
public final class LineReader implements Closeable {
    /**
     * The default {@code LineReader} buffer capacity.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * The carriage return {@code int} value.
     */
    private static final int CR = '\r';

    /**
     * The line feed {@code int} value.
     */
    private static final int LF = '\n';

    /**
     * The input stream to read from.
     */
    public final InputStream in;

    /**
     * The charset used to decode data.
     */
    public final Charset charset;

    /**
     * The buffer containing the file data.
     */
    public byte[] buffer;

    /**
     * The current read position in the buffer.
     */
    public int readPos = 0;

    /**
     * The end position of the buffer.
     */
    public int bufferEnd = 0;

    /**
     * Closes this reader and the underlying input stream.
     *
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final void close() throws IOException {
        // Locking on the stream keeps close from running during readLine. A null buffer marks the
        // reader closed, so a second close does nothing.
        synchronized (in) {
            if (buffer != null) {
                buffer = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line of text from this reader. A line ends with
     * {@code "\n"}, optionally preceded by {@code "\r"}. The string does not
     * include the line ending.
     *
     * @return the next line of text from this reader.
     * @throws EOFException if the end of the stream is reached.
     * @throws IOException if an I/O error occurs or the reader has been closed.
     */
    public final String readLine() throws IOException {
        synchronized (in) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if the buffer is empty
            if (readPos >= bufferEnd) {
                int bytesRead = in.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    // End of stream
                    throw new EOFException();
                }
                readPos = 0;
                bufferEnd = bytesRead;
            }
            for (int lineEnd = readPos; lineEnd != bufferEnd; ++lineEnd) {
                if (buffer[lineEnd] == LF) {
                    int lineLen;
                    // The CR check only looks inside the current line. For example, bytes
                    // 'a','b','\r','\n' at readPos 0 put LF at 3, giving a length of 2.
                    if (lineEnd != readPos && buffer[lineEnd - 1] == CR) {
                        lineLen = lineEnd - readPos - 1;
                    } else {
                        lineLen = lineEnd - readPos;
                    }
                    String line = new String(buffer, readPos, lineLen, charset.name());
                    readPos = lineEnd + 1;
                    return line;
                }
            }
            // `ByteArrayOutputStream` uses a buffer internally to accumulate the
            // data and copy data as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferEnd - readPos + 80) {
                @Override
                public final String toString() {
                    // A CR is stripped only when it is the last byte before LF, even if it arrived
                    // in an earlier refill.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                out.write(buffer, readPos, bufferEnd - readPos);
                // Mark unread buffer contents as empty
                bufferEnd = -1;
                int bytesRead = in.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    // End of stream
                    throw new EOFException();
                }
                readPos = 0;
                bufferEnd = bytesRead;
                for (int i = 0; i != bufferEnd; ++i) {
                    if (buffer[i] == LF) {
                        // readPos is 0 here, so this skips an empty write when LF is the first
                        // byte of the refill.
                        if (i != readPos) {
                            out.write(buffer, readPos, i - readPos);
                        }
                        readPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Constructs a new {@code LineReader} with a default capacity.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only
     *                {@code Encodings.SUPPORTED} is accepted.
     * @throws NullPointerException     if {@code charset} is null.
     * @throws IllegalArgumentException if {@code charset} is not supported.
     */
    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only Encodings.SUPPORTED is accepted, so the charset name passed to the String
        // constructors always refers to that one charset.
        if (!charset.equals(Encodings.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buffer = new byte[DEFAULT_BUFFER_SIZE];
    }
}
