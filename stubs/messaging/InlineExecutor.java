package messaging;

import java.util.concurrent.Executor;

/** Stand-in: Firebase messaging's direct executor (not served): runs each task on the calling thread. */
public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
