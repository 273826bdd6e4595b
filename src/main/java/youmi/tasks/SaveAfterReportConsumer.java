/*
 * Handles the server's answer to an install report, whatever its content. When both the user id
 * and the packages JSON are non-empty, it queues SaveReportedPackagesTask on the manager's
 * executor. It then disposes of and clears the manager's disposable.
 */
package youmi.tasks;

import android.text.TextUtils;

import callback.ResultConsumer;

public final class SaveAfterReportConsumer implements ResultConsumer {
    public final InstallReportManager owner;
    public final String userId;
    public final String packages;

    public SaveAfterReportConsumer(InstallReportManager owner, String userId, String packages) {
        this.owner = owner;
        this.userId = userId;
        this.packages = packages;
    }

    @Override
    public final void accept(Object obj) {
        if (!TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(packages)) {
                owner.executor.execute(new SaveReportedPackagesTask(owner, userId, packages));
            }
        }
        owner.disposable.dispose();
        owner.disposable = null;
    }
}
