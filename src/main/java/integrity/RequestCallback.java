/*
 * Receives the integrity service's result bundle and completes the pending task. A non-zero error
 * code in the bundle becomes an IntegrityServiceException, and zero becomes a TokenResponse
 * holding the bundle's token.
 */
package integrity;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityServiceException;

import playcore.PlayCoreLogger;
import playcore.TokenCallbackStub;

public final class RequestCallback extends TokenCallbackStub {
    public final IntegrityManager integrityManager;
    public final PlayCoreLogger logger = new PlayCoreLogger("OnRequestIntegrityTokenCallback");
    public final TaskCompletionSource taskSource;

    public RequestCallback(IntegrityManager integrityManager, TaskCompletionSource taskSource) {
        super();
        this.integrityManager = integrityManager;
        this.taskSource = taskSource;
    }

    @Override
    public void onRequestIntegrityToken(Bundle result) {
        // The service connection is released before the bundle is inspected, so success and error
        // both release it.
        integrityManager.serviceManager.release();
        logger.log("onRequestIntegrityToken");
        // A bundle with no "error" key reads as 0 and is treated as success.
        int error = result.getInt("error");
        if (error != 0) {
            // trySetException and trySetResult do nothing if the task has already completed,
            // rather than throwing.
            taskSource.trySetException(new IntegrityServiceException(error, null));
        } else {
            taskSource.trySetResult(new TokenResponse(result.getString("token")));
        }
    }
}
