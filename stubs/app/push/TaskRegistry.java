// Stand-in for Firebase messaging's request deduplicator under a renamed name (not served): the requests in flight, by key.
package app.push;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class TaskRegistry {
    public final Map<String, Task<?>> pending = new HashMap<>();
}
