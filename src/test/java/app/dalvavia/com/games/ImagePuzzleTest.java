package app.dalvavia.com.games;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.referral.CacheStore;

/**
 * C6 and the categories of C7: the category lists stop at the config request's and the jigsaw
 * list's hidden tables; the image puzzle's board (PuzzleBoardView, whose table is hidden) stops
 * the puzzle screen before its tiles, timer and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {
    @Test
    public void categoriesAndTheBoardStopAtTheirHiddenTables() {
        CacheStore.initialized = true;
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                () -> Robolectric.buildActivity(ImagepuzzleCat.class).setup()), "ServerConfig");
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                () -> Robolectric.buildActivity(JigsawpuzzleCat.class).setup()), "ShareActionHandler");
        JigsawTest.assertStops(assertThrows(LinkageError.class,
                () -> Robolectric.buildActivity(Imagepuzzle.class).setup()), "PuzzleBoardView");
    }
}
