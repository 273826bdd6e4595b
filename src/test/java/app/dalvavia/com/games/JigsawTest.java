/*
 * Tests the jigsaw screen on a 2 by 2 grid: open() lets setup stop at FinishActivityListener, then
 * delivers a red 400 by 300 picture through JigsawImageCallback so the board cuts and deals four
 * tiles. The tests move tiles with touch events, place them with help and the menu, let the 60 s
 * clock run out, and read tile pixels, which the native graphics mode makes real. assertStops is
 * shared with the other game tests and searches an error's whole cause chain. The fixed screen
 * qualifiers keep the board size the same from run to run.
 */
package app.dalvavia.com.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

import app.dalvavia.com.R;
import app.handlers.JigsawActions;
import app.handlers.JigsawImageCallback;
import app.network.JigsawView;
import app.network.PuzzleTile;
import app.referral.CacheStore;

/** C7: the picture is cut and dealt, pieces are dragged or helped into place, the clock runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class JigsawTest {
    // The load stops at FinishActivityListener's hidden table; the picture then comes as Picasso hands it on.
    static Jigsawpuzzle open() {
        CacheStore.initialized = true;
        // All extras are strings: rows and cols of 2 give four tiles, and time "60" is what the
        // 61-second test runs past.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Jigsawpuzzle.class)
                .putExtra("rows", "2").putExtra("cols", "2").putExtra("time", "60").putExtra("reward", "5");
        ActivityController<Jigsawpuzzle> screen = Robolectric.buildActivity(Jigsawpuzzle.class, intent);
        // The throw may come during setup or from tasks run in the 50 ms after it, so both sit
        // inside the lambda.
        assertStops(assertThrows(LinkageError.class, () -> {
            screen.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }), "FinishActivityListener");
        Jigsawpuzzle jigsaw = screen.get();
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Hands the picture to the board's listener as Picasso would; the idle call then runs the
        // posted cutting and layout.
        new JigsawImageCallback((JigsawActions) jigsaw.board.listener).onBitmapLoaded(picture, Picasso.LoadedFrom.NETWORK);
        shadowOf(Looper.getMainLooper()).idle();
        return jigsaw;
    }

    /**
     * Appends each throwable in the cause chain with its frames and requires that text to contain
     * "app.network." + hiddenClass; the whole trace is the failure message, so a mismatch shows
     * where the code stopped.
     */
    public static void assertStops(Throwable e, String hiddenClass) {
        StringBuilder trace = new StringBuilder();
        for (Throwable t = e; t != null; t = t.getCause()) {
            trace.append(t).append('\n');
            for (StackTraceElement frame : t.getStackTrace()) {
                trace.append(frame).append('\n');
            }
        }
        assertTrue(trace.toString(), trace.toString().contains("app.network." + hiddenClass));
    }

    /**
     * Presses at the tile's current margins, moves to x, y and releases there.
     */
    static void drag(PuzzleTile tile, int x, int y) {
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) tile.getLayoutParams();
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.leftMargin, at.topMargin, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Counts tiles that can no longer move, that is, ones locked in place.
     */
    static int placed(JigsawView board) {
        int count = 0;
        for (PuzzleTile tile : board.tiles) {
            count += tile.canMove ? 0 : 1;
        }
        return count;
    }

    @Test
    public void piecesAreCutDraggedHelpedAndTheLastSubmits() {
        Jigsawpuzzle jigsaw = open();
        JigsawView board = jigsaw.board;
        HashSet<Integer> cells = new HashSet<>();
        for (PuzzleTile tile : board.tiles) {
            cells.add(tile.index);
            // Every tile starts below its home row, and the four indexes are distinct, one per
            // cell.
            assertTrue(((RelativeLayout.LayoutParams) tile.getLayoutParams()).topMargin > tile.top);
        }
        assertEquals(4, cells.size());
        assertEquals(4, board.getChildCount());
        assertTrue(jigsaw.helpButton.isEnabled());

        PuzzleTile first = board.tiles.get(0);
        // A drop 3 px right and 2 px up of home snaps the tile exactly to left and locks it.
        drag(first, first.left + 3, first.top - 2);
        assertFalse(first.canMove);
        assertEquals(first.left, ((RelativeLayout.LayoutParams) first.getLayoutParams()).leftMargin);
        PuzzleTile second = board.tiles.get(1);
        // A drop half the board away is not placed, so the count stays 1.
        drag(second, second.left + board.getWidth() / 2, second.top);
        assertEquals(1, placed(board));

        // Help locks one more tile; menu_3 then deals all four again, loose, and the idle runs
        // that posted reset.
        jigsaw.helpButton.performClick();
        assertEquals(2, placed(board));
        jigsaw.menuDialog.findViewById(R.id.menu_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, placed(board));
        assertEquals(4, board.getChildCount());

        // Three helps lock three of the four, and the loop finds the one still loose.
        for (int i = 0; i < 3; i++) {
            jigsaw.menuDialog.findViewById(R.id.menu_2).performClick();
        }
        PuzzleTile last = board.tiles.get(0);
        for (PuzzleTile tile : board.tiles) {
            last = tile.canMove ? tile : last;
        }
        PuzzleTile piece = last;
        // Dropping the last piece on its home completes the puzzle; busy is set and help disabled
        // before the submit stops at ViewLoadAction.
        assertStops(assertThrows(LinkageError.class, () -> drag(piece, piece.left, piece.top)), "ViewLoadAction");
        assertTrue(board.busy);
        assertFalse(jigsaw.helpButton.isEnabled());
    }

    @Test
    public void timeUpHoldsThePieces() {
        Jigsawpuzzle jigsaw = open();
        // 61 s passes the 60 s limit, after which a drop on home does not lock the tile and help
        // stays off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Times up!", ShadowToast.getTextOfLatestToast());
        PuzzleTile tile = jigsaw.board.tiles.get(0);
        drag(tile, tile.left, tile.top);
        assertTrue(tile.canMove);
        assertFalse(jigsaw.helpButton.isEnabled());
    }

    @Test
    public void piecesAreCutFromThePictureAsTheBoardCropsIt() {
        Jigsawpuzzle jigsaw = open();
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(0, 0, 25, 300);
        canvas.drawColor(Color.BLUE); // a stripe that the square board crops away
        // Delivering a second picture cuts the tiles again from it.
        new JigsawImageCallback((JigsawActions) jigsaw.board.listener).onBitmapLoaded(picture, Picasso.LoadedFrom.NETWORK);
        shadowOf(Looper.getMainLooper()).idle();
        for (PuzzleTile tile : jigsaw.board.tiles) {
            if (tile.index == 0) {
                Bitmap piece = ((BitmapDrawable) tile.getDrawable()).getBitmap();
                // Tile 0 sits at the top left, and its column 20 is red, so the blue left stripe
                // was cropped away before cutting.
                assertEquals(Color.RED, piece.getPixel(20, tile.tileHeight / 2));
            }
        }
    }
}
