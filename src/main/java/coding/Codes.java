/*
 * Turns a stored integer back into its event Priority through the datatransport library's
 * PriorityMapping.
 */
package coding;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Event priorities by their stored number.
 */
public final class Codes {
    private Codes() {
    }

    public static Priority fromValue(int value) {
        return PriorityMapping.valueOf(value);
    }
}
