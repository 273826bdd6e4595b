/*
 * Runnable that reports installed packages not yet recorded for the configured user. It asks the
 * owner for the current package list and reports all of them when no saved list exists. Otherwise
 * it compares each package against the saved JSON list and reports only those that remain. It
 * needs both an app id and a user id, and it stops on a null or empty package list.
 */
package youmi.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import offerwall.OfferwallConfig;

import model.InstalledPackage;

import storage.InstalledPackagesStore;

public final class ReportInstalledPackagesTask implements Runnable {
    public final InstallReportManager owner;

    public ReportInstalledPackagesTask(InstallReportManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Set by the inner loop for each package; every exit from that loop assigns it before it
        // is read.
        boolean found;
        try {
            if (!TextUtils.isEmpty(OfferwallConfig.getInstance().appId)) {
                String userId = OfferwallConfig.getInstance().userId;
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                ArrayList<InstalledPackage> packages = InstallReportManager.collectInstalledPackages(this.owner);
                if (packages == null) {
                    return;
                }
                if (packages.isEmpty()) {
                    return;
                }
                String savedJson = InstalledPackagesStore.query(userId);
                // With no saved list, every collected package is reported in one call.
                if (TextUtils.isEmpty(savedJson)) {
                    InstallReportManager.reportPackages(this.owner, userId, packages);
                    return;
                }
                Gson gson = this.owner.gson;
                ArrayList<InstalledPackage> savedPackages = gson.fromJson(savedJson, new InstalledPackagesToken().type);
                ArrayList<InstalledPackage> unreported = new ArrayList<>();
                Iterator<InstalledPackage> it = packages.iterator();
                while (it.hasNext()) {
                    InstalledPackage installedPackage = it.next();
                    // A package already saved is skipped unless it carries a report id.
                    Iterator<InstalledPackage> savedIt = savedPackages.iterator();
                    while (true) {
                        if (savedIt.hasNext()) {
                            InstalledPackage savedPackage = savedIt.next();
                            // A name match counts as found only when the current package has no
                            // report id. With a report id the scan runs to the end and the package
                            // is reported; for example, a saved "com.a" and a current "com.a" with
                            // report id "r1" give found false.
                            if (installedPackage.getPackageName().equals(savedPackage.getPackageName())) {
                                if (TextUtils.isEmpty(installedPackage.getReportId())) {
                                    found = true;
                                    break;
                                }
                            }
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (!found) {
                        unreported.add(installedPackage);
                    }
                }
                // No call is made when every package was already saved, so a repeat scan with
                // nothing new sends nothing.
                if (!unreported.isEmpty()) {
                    InstallReportManager.reportPackages(this.owner, userId, unreported);
                }
            }
        } catch (Exception e) {
            // Parse and report failures are logged once for the whole batch.
            Log.e("youmiOffersWall", "Report all installed package names throw exception.", e);
        }
    }
}
