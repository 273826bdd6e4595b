/* Stand-in: the obfuscated name of the Facebook SDK's callback for a login's outcome. */
package o1;

import com.facebook.FacebookException;

public interface j<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
