package app.loading;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable r;

    public PriorityRunnable(Runnable r) {
        this.r = r;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(10);
        this.r.run();
    }
}
