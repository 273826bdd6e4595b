// Stand-in: the renamed transport-runtime SynchronizationGuard; a Section is its CriticalSection.
package locking;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface Guard extends SynchronizationGuard {
    interface Section extends SynchronizationGuard.CriticalSection<Object> {
    }
}
