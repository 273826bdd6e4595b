// Stand-in: obfuscated name of transport-runtime's SQLite event store: its payload encoding (i), its wall clock (e) and a step run on its database (a_2).
package a3;

public class o_2 {
    public static final q2.b_2 i = new q2.b_2("proto");

    public final time.Clock e;

    public o_2(time.Clock wallClock) {
        e = wallClock;
    }

    public interface a_2<T, U> {
        U apply(T input);
    }
}
