/*
 * Converts a throwable's stack trace into JSON frames, each with method, class, file, line and an
 * in-app flag. The constructor pushes frames onto the front of a deque, which reverses their
 * order. getStackTrace() lists the innermost call first, so the JSON lists the outermost call
 * first and the throwing frame last.
 */
package app.net;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.ArrayDeque;

import org.json.JSONException;
import org.json.JSONObject;

public final class StackTrace implements JsonConvertible {
    public final ArrayDeque frames = new ArrayDeque<>();

    public StackTrace(@NonNull Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();

        for (int i = 0; i < stackTrace.length; i++) {
            // Example: elements [a (innermost), b, c] are pushed in turn, leaving the deque as [c,
            // b, a].
            this.frames.push(new StackFrame(stackTrace[i]));
        }
    }

    public static final class StackFrame implements JsonConvertible {
        public final String fileName;
        public final String absPath;
        public final int lineNumber;
        public final String module;
        public final String function;
        public final boolean inApp;

        public StackFrame(@NonNull StackTraceElement stackTraceElement) {
            String processName;
            this.function = stackTraceElement.getMethodName();
            this.module = stackTraceElement.getClassName();
            // The element only carries a file name, so absPath and fileName hold the same value,
            // null when unknown.
            this.absPath = stackTraceElement.getFileName();
            this.fileName = absPath;
            // Negative when the line is unavailable, for instance -2 for native methods.
            this.lineNumber = stackTraceElement.getLineNumber();
            // Frames of java/android classes, or of classes not containing the process name
            // (without its ":" suffix), are not counted as in-app.
            boolean notInApp = this.module.startsWith("java") || this.module.startsWith("android");
            if (!notInApp) {
                // The process name is looked up again for every frame that is not java or android;
                // nothing is cached.
                int sdkInt = Build.VERSION.SDK_INT;
                String processPrefix = null;
                // From API 28 the process name comes from Application.getProcessName(); older
                // versions call ActivityThread.currentProcessName by reflection.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    String result = Application.getProcessName();
                    processName = result;
                } else {
                    String result;
                    try {
                        final Class<?> activityThreadClass =
                                Class.forName("android.app.ActivityThread");
                        final Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
                        result = (String) method.invoke(null);
                    } catch (final Exception e) {
                        // If reflection fails, a PID-based string is used, which a class name
                        // contains only by chance, so such frames mostly count as not in-app.
                        result = "PID" + android.os.Process.myPid();
                    }
                    processName = result;
                }
                if (processName != null) {
                    // Drops the ":suffix" of a secondary process, e.g. com.example.app:push gives
                    // com.example.app.
                    String[] split = processName.split(":");
                    if (split.length >= 1) {
                        processPrefix = split[0];
                    }
                }

                // With no usable process name, a class that is not java/android keeps notInApp false
                // and so is reported as in-app.
                if (processPrefix != null) {
                    // Example: in process com.example.app, com.example.app.ui.MainActivity is
                    // in-app and org.json.JSONObject is not.
                    notInApp = !this.module.contains(processPrefix);
                }

            }
            this.inApp = !notInApp;
        }

        @NonNull
        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("function", this.function)
                    .put("module", this.module)
                    .put("filename", this.fileName)
                    .put("abs_path", this.absPath)
                    .put("lineno", this.lineNumber)
                    .put("in_app", this.inApp);
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("frames", JsonUtils.toJsonArray(this.frames));
    }
}
