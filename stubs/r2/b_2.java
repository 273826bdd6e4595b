// Stand-in: scrambled name of the CCT transport backend (not served): its JSON encoder (a) and read timeout (g); a_2 is one upload request, b_3 its reply.
package r2;

import java.net.URL;

public final class b_2 {
    public final r4.d_2 a;
    public final int g;

    public b_2(r4.d_2 encoder, int readTimeout) {
        a = encoder;
        g = readTimeout;
    }

    public static final class a_2 {
        public final URL a;
        public final s2.g_2 b;
        public final String c;

        public a_2(URL url, s2.g_2 batch, String apiKey) {
            a = url;
            b = batch;
            c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirect, long nextRequestWaitMillis) {
            a = code;
            b = redirect;
            c = nextRequestWaitMillis;
        }
    }
}
