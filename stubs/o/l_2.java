// Stand-in: obfuscated name of transport-runtime's retries Function (a step that may be retried); it is the served one.
package o;

public interface l_2<TInput, TResult, TException extends Throwable>
        extends com.google.android.datatransport.runtime.retries.Function<TInput, TResult, TException> {
}
