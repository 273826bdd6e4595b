// Stand-in: obfuscated name of transport-runtime's TransportContext (the backend and priority an event goes to).
package t2;

public abstract class s_2 extends com.google.android.datatransport.runtime.TransportContext {
}
