package youmi.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;

import app.data.ResultInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import model.InstalledPackage;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import utils.RequestUtils;

/**
 * Tells the server which apps the user has installed, and keeps in youmi_installed_packages
 * those it has been told about. Its tasks run one at a time on executor.
 */
public final class InstallReportManager {
    private static InstallReportManager instance;

    public final Gson gson = new Gson();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Disposable disposable;

    public static synchronized InstallReportManager getInstance() {
        if (instance == null) {
            instance = new InstallReportManager();
        }
        return instance;
    }

    /**
     * Sends the packages; once the server has them, SaveAfterReportConsumer saves them as
     * reported. The request runs on the calling task's thread, so reports go one at a time and
     * each answer finds its own disposable.
     */
    public static void reportPackages(InstallReportManager owner, String userId, ArrayList packages) {
        String packagesJson = owner.gson.toJson(packages);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("packages", packages);
        LambdaObserver<Object> observer = new LambdaObserver<>(new SaveAfterReportConsumer(owner, userId, packagesJson),
                error -> Log.e("youmiOffersWall", "Report installed packages fail: " + userId, error),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        owner.disposable = observer;
        ApiClient.getService().reportInstalledPackages(RequestUtils.toRequestBody(params)).subscribe(observer);
    }

    /**
     * The apps the user installed (system apps and this app left out).
     */
    public static ArrayList<InstalledPackage> collectInstalledPackages(InstallReportManager owner) {
        Context context = YoumiOffersWallSdk.getInstance();
        ArrayList<InstalledPackage> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            boolean system = info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!system && !info.packageName.equals(context.getPackageName())) {
                InstalledPackage installedPackage = new InstalledPackage();
                installedPackage.setPackageName(info.packageName);
                packages.add(installedPackage);
            }
        }
        return packages;
    }

    /**
     * The reported list as it is saved: package names only, or null when it is empty.
     */
    public static String toPackagesJson(InstallReportManager owner, String userId, String packages) {
        ArrayList<InstalledPackage> reported = owner.gson.fromJson(packages, new PackageListToken().type);
        if (reported == null || reported.isEmpty()) {
            return null;
        }
        ArrayList<InstalledPackage> saved = new ArrayList<>();
        for (InstalledPackage installedPackage : reported) {
            InstalledPackage entry = new InstalledPackage();
            entry.setPackageName(installedPackage.getPackageName());
            saved.add(entry);
        }
        return owner.gson.toJson(saved);
    }

    public void onInstallTaskFound(ResultInfo installTask) {
        Log.i("youmiOffersWall", "Install task found: " + installTask.packageName + ", " + installTask.taskId);
    }
}
