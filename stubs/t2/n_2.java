// Stand-in: obfuscated name of transport-runtime's EventInternal (an event with its payload); the short names are its getters.
package t2;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

public abstract class n_2 extends com.google.android.datatransport.runtime.EventInternal {
    public Map<String, String> b() {
        return getMetadata();
    }

    public Integer c() {
        return getCode();
    }

    public m_2 d() {
        EncodedPayload payload = getEncodedPayload();
        return new m_2(new q2.b_2(payload.getEncoding().getName()), payload.getBytes());
    }

    public long e() {
        return getEventMillis();
    }

    public String g() {
        return getTransportName();
    }

    public long h() {
        return getUptimeMillis();
    }
}
