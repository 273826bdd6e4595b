// Stand-in: obfuscated name of transport-api's Encoding (final there, so this carries the served one).
package q2;

import com.google.android.datatransport.Encoding;

public final class b_2 {
    public final Encoding a;

    public b_2(Encoding a) {
        this.a = a;
    }
}
