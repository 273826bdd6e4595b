/*
 * Sends the server one report per call with an app's run time on a task step. The observer in
 * flight is kept in disposable, so RunTimeReportConsumer can dispose of it when the answer comes.
 * A single shared instance is made lazily under the class lock. Its one-thread executor runs the
 * database work the consumer queues after a success.
 */
package youmi.tasks;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;

import app.data.RoundInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import utils.RequestUtils;

/**
 * Tells the server that an app has run its target time; RunTimeReportConsumer handles the answer.
 */
public final class RunTimeReportManager {
    private static RunTimeReportManager instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Disposable disposable;

    public static synchronized RunTimeReportManager getInstance() {
        if (instance == null) {
            instance = new RunTimeReportManager();
        }
        return instance;
    }

    /**
     * Runs on the monitor's thread, one report at a time, so each answer finds its own disposable.
     */
    public void report(RoundInfo runTime) {
        // The keys are the server's field names, and toRequestBody turns this map into the JSON
        // body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", runTime.userId);
        params.put("package_name", runTime.packageName);
        params.put("report_id", runTime.reportId);
        params.put("task_id", runTime.taskId);
        params.put("step_id", runTime.stepId);
        params.put("ran_time", runTime.ranTime);
        LambdaObserver<Object> observer = new LambdaObserver<>(
                new RunTimeReportConsumer(this, runTime.packageName, runTime.userId, runTime.taskId, runTime.reportId),
                error -> Log.e("youmiOffersWall", "Report app run time fail: " + runTime.packageName, error),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Set before subscribe because the consumer disposes of disposable when the answer
        // arrives, and it would find null if this came after.
        disposable = observer;
        ApiClient.getService().reportRunTime(RequestUtils.toRequestBody(params)).subscribe(observer);
    }
}
