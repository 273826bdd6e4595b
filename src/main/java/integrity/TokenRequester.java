/*
 * Contract for starting an integrity token request that yields an asynchronous Task.
 */
package integrity;

import com.google.android.gms.tasks.Task;

public interface TokenRequester {
  Task request(TokenRequest request);
}
