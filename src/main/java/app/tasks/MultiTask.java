package app.tasks;

import app.dalvavia.com.games.Tournament;

/** A task posted for a screen: kind 8 asks the Tournament for its tournament again (its 2 s poll). */
public final class MultiTask implements Runnable {
    public final Object target;
    public final int kind;

    public MultiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((Tournament) target).loadTournament();
        }
    }
}
