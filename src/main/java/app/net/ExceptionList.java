/*
 * Turns a throwable and its chain of causes into a JSON list of exception entries, each with short
 * class name, package, message and stack trace. The list starts with the given throwable and
 * follows getCause() down the chain, and toJson emits the entries in that same order under
 * "values".
 */
package app.net;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionList implements JsonConvertible {
    public final ArrayDeque values = new ArrayDeque<>();

    public ExceptionList(@NonNull Throwable throwable) {
        // The seen set ends the walk at a cause already visited, so a cyclic chain stops instead
        // of looping forever; for example A caused by B caused by A yields [A, B].
        HashSet seenThrowables = new HashSet<>();
        Throwable current = throwable;
        while (current != null && !seenThrowables.contains(current)) {
            values.add(new ExceptionValue(current));
            seenThrowables.add(current);
            current = current.getCause();
        }
    }


    /**
     * One throwable in JSON form; its class name is split at the last dot into module (the
     * package) and type.
     */
    public static final class ExceptionValue implements JsonConvertible {
        public final String type;
        public final String module;
        public final StackTrace stacktrace;
        public final String value;

        public ExceptionValue(@NonNull Throwable throwable) {
            String className = throwable.getClass().getName();
            String[] parts = className.split("\\.");
            // Example: java.lang.IllegalStateException gives parts [java, lang,
            // IllegalStateException], so type is IllegalStateException and module is java.lang; a
            // nested class keeps its $ suffix in type.
            String shortName = parts[parts.length - 1];
            StringBuilder packageNameStringBuilder = new StringBuilder();
            // Rejoins every part but the last with dots; a class with no package leaves the
            // builder empty.
            for (int i = 0; i < parts.length - 1; i++) {
                if (i > 0) {
                    packageNameStringBuilder.append('.');
                }
                packageNameStringBuilder.append(parts[i]);
            }
            String packageName = packageNameStringBuilder.toString();

            this.module = packageName;
            this.type = shortName;
            // getMessage() may be null, and org.json's put removes the key for a null value, so
            // "value" is then absent from the JSON.
            this.value = throwable.getMessage();
            this.stacktrace = new StackTrace(throwable);
        }

        @NonNull
        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject()
                    .put("type", this.type)
                    .put("value", this.value)
                    .put("stacktrace", this.stacktrace.toJson());
            // Module is written only when non-empty, so a class in the default package gets no
            // module key.
            if (!JsonUtils.isBlank(this.module)) {
                jsonObject.put("module", this.module);
            }

            return jsonObject;
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtils.toJsonArray(this.values));
    }
}
