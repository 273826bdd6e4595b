// Stand-in: transport-api's Encoding under a renamed package; the same type as q2.b_2.
package encoding;

public final class Encoding extends q2.b_2 {
    public Encoding(String name) {
        super(name);
    }
}
