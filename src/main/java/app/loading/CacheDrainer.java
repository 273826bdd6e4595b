/*
 * Runnable that loops without end, taking each item from the engine's queue d with remove() and
 * handing it to engine.b, until an InterruptedException stops it.
 */
package app.loading;

public final class CacheDrainer implements Runnable {
    public final com.bumptech.glide.load.engine.a_2 engine;

    public CacheDrainer(com.bumptech.glide.load.engine.a_2 engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        com.bumptech.glide.load.engine.a_2 engine = this.engine;
        while (true) {
            try {
                engine.b((com.bumptech.glide.load.engine.a_2.a_3) engine.d.remove());
            } catch (InterruptedException e) {
                // Restores the interrupt flag before returning so the running thread still sees
                // the interruption; this is the only way out of the loop.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
