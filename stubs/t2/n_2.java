// Stand-in: obfuscated name of transport-runtime's EventInternal; hands on to the served one.
package t2;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

public final class n_2 {
    private final EventInternal event;

    public n_2(EventInternal event) {
        this.event = event;
    }

    public Map<String, String> b() {
        return event.getMetadata();
    }

    public Integer c() {
        return event.getCode();
    }

    public m_2 d() {
        EncodedPayload payload = event.getEncodedPayload();
        return new m_2(new q2.b_2(payload.getEncoding().getName()), payload.getBytes());
    }

    public long e() {
        return event.getEventMillis();
    }

    public String g() {
        return event.getTransportName();
    }

    public long h() {
        return event.getUptimeMillis();
    }
}
