// Stand-in: obfuscated name of transport-runtime's EncodedPayload (encoding a, bytes b).
package t2;

public final class m_2 {
    public final q2.b_2 a;
    public final byte[] b;

    public m_2(q2.b_2 encoding, byte[] bytes) {
        this.a = encoding;
        this.b = bytes;
    }
}
