// Stand-in: scrambled name of the CCT backend's log response (not served): the wait before the next upload (a), read from the reply's JSON.
package s2;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class j {
    public final long a;

    public j(long nextRequestWaitMillis) {
        a = nextRequestWaitMillis;
    }

    public static j a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                return new j(json.nextLong());
            }
            json.skipValue();
        }
        throw new IOException("No nextRequestWaitMillis in the response");
    }
}
