/*
 * Builds the integrity-token request bundle and sends it over the integrity service connection.
 * The bundle always holds the package name and the nonce, and holds the cloud project number only
 * when one is set. The reply goes to a RequestCallback over taskSource. A RemoteException instead
 * fails failureSource with an IntegrityServiceException of code -100.
 */
package integrity;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityServiceException;

/**
 * Sends one token request to the bound service; a failed call fails the task with -100.
 */
public final class TokenRequestTask implements Runnable {
    public final IntegrityManager manager;
    public final TaskCompletionSource failureSource;
    public final byte[] nonce;
    public final Long cloudProjectNumber;
    public final TaskCompletionSource taskSource;
    public final TokenRequest request;

    public TokenRequestTask(IntegrityManager manager, TaskCompletionSource failureSource, byte[] nonce, Long cloudProjectNumber, TaskCompletionSource taskSource, TokenRequest request) {
        this.manager = manager;
        this.failureSource = failureSource;
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
        this.taskSource = taskSource;
        this.request = request;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("package.name", manager.packageName);
        bundle.putByteArray("nonce", nonce);
        // A null project number leaves the "cloud.prj" key out of the bundle rather than storing a
        // default.
        if (cloudProjectNumber != null) {
            bundle.putLong("cloud.prj", cloudProjectNumber);
        }
        try {
            // Reads serviceManager.service directly, so run relies on that connection already
            // being bound.
            manager.serviceManager.service.requestIntegrityToken(bundle, new RequestCallback(manager, taskSource));
        } catch (RemoteException e) {
            manager.logger.log("requestIntegrityToken(%s) failed", request);
            // trySetException does nothing if the task has already completed, so an earlier result
            // is never overwritten.
            failureSource.trySetException(new IntegrityServiceException(-100, e));
        }
    }
}
