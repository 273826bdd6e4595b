/*
 * Keeps one SQLiteOpenHelper for the wall's tracking tables and reference-counts its open
 * connection. Callers pair each openDatabase with one closeDatabase. The first open gets the
 * writable database, and the last close closes it, so threads that share the handle never see it
 * closed under them.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.youmi.overseas.android.YoumiOffersWallSdk;

/**
 * Shares one database among the wall's threads: each openDatabase is paired with a
 * closeDatabase, and the last close closes it.
 */
public final class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * Counts openDatabase calls not yet matched by closeDatabase; 0 means the database is closed
     * or was never opened.
     */
    private int openCount;

    private DatabaseManager(Context context) {
        this.context = context;
        // Uses version 1 with an empty onUpgrade, so onCreate builds the schema once and nothing
        // ever migrates it.
        helper = new SQLiteOpenHelper(context, "youmi_offers_wall.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The four tables hold install tasks, installed package lists, run time against
                // target time, and package intents, each keyed by userId.
                db.execSQL("CREATE TABLE youmi_install_task_info (userId TEXT, packageName TEXT, reportId TEXT,"
                        + " taskId INTEGER, adId INTEGER, stepId INTEGER, step INTEGER)");
                db.execSQL("CREATE TABLE youmi_installed_packages (userId TEXT, packages TEXT)");
                db.execSQL("CREATE TABLE youmi_app_running_time (userId TEXT, packageName TEXT, ranTime INTEGER,"
                        + " targetTime INTEGER, reportId TEXT, taskId INTEGER, adId INTEGER, stepId INTEGER, step INTEGER)");
                db.execSQL("CREATE TABLE youmi_package_intent (userId TEXT, packageName TEXT, intent TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseManager getInstance() {
        // A new start of the SDK in another application context gets its own database.
        if (instance == null || instance.context != YoumiOffersWallSdk.getInstance()) {
            instance = new DatabaseManager(YoumiOffersWallSdk.getInstance());
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Post-increment: at count 0 the first caller opens the database and the count becomes 1.
        // A second caller gets the same handle and the count becomes 2.
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // Pre-decrement: from 2 the count drops to 1 and nothing closes; from 1 it reaches 0 and
        // the shared handle closes.
        if (--openCount == 0) {
            database.close();
        }
    }
}
