/*
 * Stand-in: the scrambled name of Dynamic Links' builder: b holds the request's parameters, c the
 * link's own ones (link, apn, amv). The project gets no API key, so none is set here.
 */
package m4;

import android.os.Bundle;

public final class a_2 {
    public final n4.e_2 a;
    public final Bundle b = new Bundle();
    public final Bundle c = new Bundle();

    a_2(n4.e_2 links) {
        a = links;
        b.putBundle("parameters", c);
    }
}
