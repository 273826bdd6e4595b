/*
 * A ViewFlipper that holds the state of a slot grid of columns × rows image cells. spin resets the
 * per-spin counters, undoes how the previous win was shown, and starts one reel task per column,
 * posted with staggered delays on a shared handler. The cells, cellMap, spinCounts and reelTasks
 * fields must be filled before spin is called, because it uses them without checks.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import app.dalvavia.com.games.Slot;

import java.util.ArrayList;

public final class SlotView extends ViewFlipper {

    public final Context context;
    public final ArrayList<ViewFlipper> flippers;
    public SparseIntArray cellMap;
    public SparseArray<ImageView> cells;
    public boolean useOffset;
    public int rows;
    public int columns;
    public PageRef page;
    public Interpolator startInterpolator;
    public Interpolator spinInterpolator;
    public Interpolator stopInterpolator;
    public ArrayList<Integer> icons;
    public int[] reelOffsets;
    public int activeReel;
    public int completedCount;
    public int spinCount;
    public int spinStep;
    public boolean running;
    public boolean stopRequested;
    public String winCount;
    public String lastWin;
    public String lastBet;
    public boolean started;
    public int[] spinCounts;
    public int duration;
    public ArrayList<Runnable> reelTasks;
    public AlphaAnimation blinkAnimation;
    /**
     * Created on the constructing thread's looper, so reel tasks posted here run on that thread.
     */
    public final Handler handler = new Handler();
    public int[] winIndices;
    public int winAnimationType;
    // The spin's reply (ScratchResponseHandler) and the last reel step (FlipperAnimationTask).
    public boolean showingFirst, failed;
    public int[] stopIndices;
    public int nextSpin;
    public String message, winAmount;

    public final ScratchAnimationListener animationListener = new ScratchAnimationListener(this);

    public SlotView(Slot context) {
        super(context);
        this.flippers = new ArrayList<>();
        this.context = context;
    }

    /**
     * Does nothing while running is set, and nothing in this class clears it, so whatever ends a
     * spin must reset it before the next call can start. stopAtPosition is stored as duration and
     * spinCycles as spinCount.
     */
    public void spin(int stopAtPosition, int spinCycles) {
        if (this.running) return;

        this.running = true;
        this.stopRequested = false;
        this.started = false;
        this.duration = stopAtPosition;
        this.activeReel = -1;
        this.winCount = "0";
        this.completedCount = 0;
        this.spinCount = spinCycles;

        int offset = 0;
        // The previous win is only undone when winIndices is set. With type 0, each winning cell's
        // animation is cleared; with any other type, its background resource is set to 0.
        if (this.winIndices != null) {
            // With useOffset, cells are read one full grid further on. For a 5-column, 3-row grid,
            // winning index 2 maps to cell 17.
            if (this.useOffset) {
                offset = this.columns * this.rows;
            }

            if (this.winAnimationType == 0) {
                int[] reels = this.winIndices;
                int count = reels.length;

                int index;
                for (index = 0; index < count; ++index) {
                    int reelIndex = reels[index];
                    this.cells.get(reelIndex + offset).clearAnimation();
                }
            } else {
                int[] reels = this.winIndices;
                int count = reels.length;
                for (int index = 0; index < count; ++index) {
                    int reelIndex = reels[index];
                    this.cells.get(offset + reelIndex).setBackgroundResource(0);
                }
            }

            // Each cell named by a cellMap value, with the same offset, has its alpha set back to
            // 1.
            for (int i = 0; i < this.cellMap.size(); ++i) {
                int iconKey = this.cellMap.keyAt(i);
                int imgIndex = this.cellMap.get(iconKey);
                this.cells.get(imgIndex + offset).setAlpha(1.0F);
            }
        }

        // Reel i starts i*200 ms after the call, e.g. column 3 at 600 ms. spinCounts and reelTasks
        // need at least columns entries.
        for (int i = 0; i < this.columns; ++i) {
            this.spinCounts[i] = 0;
            this.handler.postDelayed(this.reelTasks.get(i), i * 200);
        }

    }

    /**
     * Only stores the type. spin reads it later to decide how the previous win is undone.
     */
    public void setWinItemAnimation(int type) {
        this.winAnimationType = type;
    }
}
