// Stand-in: obfuscated name of transport-runtime's TransportContext; hands on to the served one.
package t2;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class s_2 {
    private final TransportContext context;

    public s_2(TransportContext context) {
        this.context = context;
    }

    public String b() {
        return context.getBackendName();
    }

    public byte[] c() {
        return context.getExtras();
    }

    public Priority d() {
        return context.getPriority();
    }
}
