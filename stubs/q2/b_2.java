// Stand-in: obfuscated name of transport-api's Encoding (the named encoding of an event's payload).
package q2;

public class b_2 {
    public final String a;

    public b_2(String name) {
        this.a = name;
    }
}
