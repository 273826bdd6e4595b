/*
 * Drives an HtmlGame by hand. A ticker run with no touch leaves totalTime at 0, a touch through
 * GameTouchListener makes the next run add the current interval, and building the activity itself
 * is expected to fail in class initialisation.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mintsoft.mintlib.HtmlGame;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C10: a touch marks the interval as played; the ticker adds played intervals only. */
@RunWith(RobolectricTestRunner.class)
public class HtmlGamePlayTimeTest {
    @Test
    public void touchedIntervalsCountAndTheGameStopsAtItsWebClientTable() {
        HtmlGame game = new HtmlGame();
        HtmlGameTicker ticker = new HtmlGameTicker(game);
        game.interval = 7;
        ticker.run();
        assertEquals(0, game.totalTime);
        new GameTouchListener(game).onTouch(null, null);
        // interval is read after the touch, so the next run must add exactly that value.
        int next = game.interval;
        ticker.run();
        assertEquals(next, game.totalTime);
        assertThrows(ExceptionInInitializerError.class, () -> Robolectric.buildActivity(HtmlGame.class).create());
    }
}
