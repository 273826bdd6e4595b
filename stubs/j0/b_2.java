/* Stand-in: the obfuscated name of Volley's retry policy (timeout, retries); hands on to DefaultRetryPolicy. */
package j0;

import com.android.volley.DefaultRetryPolicy;

public class b_2 extends DefaultRetryPolicy {
    public b_2(int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, DEFAULT_BACKOFF_MULT);
    }
}
