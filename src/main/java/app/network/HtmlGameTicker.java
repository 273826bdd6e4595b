/*
 * Repeating timer for an HtmlGame. Each run adds the last interval to totalTime if the game is
 * marked active, clears that mark, then posts itself again on the game's handler after a new
 * random delay.
 */
package app.network;

import java.util.Random;

import org.mintsoft.mintlib.HtmlGame;

public final class HtmlGameTicker implements Runnable {

    public final HtmlGame game;

    public HtmlGameTicker(HtmlGame host) {
        this.game = host;
    }

    @Override
    public void run() {
        HtmlGame host = this.game;
        if (host.active) {
            host.totalTime += host.interval;
            host.active = false;
        }
        // nextInt(10) gives 0–9, so the delay is 5–14 seconds. The delay is also stored as the
        // next interval, so a run that sees active adds exactly the seconds it waited, e.g. 7
        // after a 7-second wait.
        int secs = (new Random().nextInt(10) + 5);
        host.handler.postDelayed(this, (host.interval = secs) * 1000);
    }
}
