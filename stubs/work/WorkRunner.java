// Stand-in: a renamed transport-runtime part that holds the work its critical section runs.
package work;

public final class WorkRunner {
    public final Runnable worker;

    public WorkRunner(Runnable worker) {
        this.worker = worker;
    }
}
