/*
 * Runs CacheDrainer on its own daemon thread, interrupts it, and expects the thread to end within
 * two seconds, so an interrupt stops the drain.
 */
package app.loading;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** H6: the active-resource cache's drain thread. */
public class CacheDrainerTest {
    @Test
    public void drainStopsWhenInterrupted() throws InterruptedException {
        Thread drain = new Thread(new CacheDrainer(new com.bumptech.glide.load.engine.a_2()));
        drain.setDaemon(true);
        drain.start();
        drain.interrupt();
        drain.join(2000);
        assertFalse(drain.isAlive());
    }
}
