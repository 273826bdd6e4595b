package usage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import db.DatabaseManager;

/**
 * Saves, for a run step whose app is not installed yet, the intent that opens the app once it
 * is: youmi.tasks.PackageTaskRunner opens it when the package arrives.
 */
public final class UsageRecordTask implements Runnable {
    public final String userId;
    public final String packageName;

    public UsageRecordTask(String userId, String packageName) {
        this.userId = userId;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            String[] key = {userId, packageName};
            database.delete("youmi_package_intent", "userId=? and packageName=?", key);
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("packageName", packageName);
            values.put("intent", "android-app://" + packageName);
            database.insert("youmi_package_intent", null, values);
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.d", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
