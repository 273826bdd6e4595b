// Stand-in: obfuscated name of transport-api's Encoding (final there), named by a, e.g. "proto".
package q2;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        a = name;
    }
}
