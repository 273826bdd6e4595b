// Stand-in: obfuscated name of transport-runtime's PriorityMapping; hands on to it.
package d3;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class a_2 {
    private a_2() {
    }

    public static int a(Priority priority) {
        return PriorityMapping.toInt(priority);
    }
}
