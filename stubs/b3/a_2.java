// Stand-in: another renamed transport-runtime SynchronizationGuard (locking.Guard); a_3 is its CriticalSection.
package b3;

public interface a_2 extends locking.Guard {
    interface a_3 extends locking.Guard.Section {
    }
}
