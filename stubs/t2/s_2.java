// Stand-in: obfuscated name of transport-runtime's TransportContext (the backend and priority an event goes to); b, c, d are its getters.
package t2;

import com.google.android.datatransport.Priority;

public abstract class s_2 extends com.google.android.datatransport.runtime.TransportContext {
    public String b() {
        return getBackendName();
    }

    public byte[] c() {
        return getExtras();
    }

    public Priority d() {
        return getPriority();
    }
}
