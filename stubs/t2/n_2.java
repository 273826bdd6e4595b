// Stand-in: obfuscated name of transport-runtime's EventInternal (an event with its payload).
package t2;

public abstract class n_2 extends com.google.android.datatransport.runtime.EventInternal {
}
