/*
 * Drives one reel of a slot view as a self-rescheduling step. Each run picks enter and exit slide
 * animations for the reel's ViewFlipper from how many times that reel has already flipped, flips
 * it once, and posts the reel's task again through the view's handler. The first flip uses the
 * start interpolator at full duration, later flips use a shorter spin timing, and the flip
 * matching the view's stop count writes the final symbols and uses the stop interpolator. All
 * state lives on the shared SlotView: running and stopRequested gate the loop, spinCounts tracks
 * each reel, and completedCount counts reels that reached their stop flip.
 */
package app.network;

import android.util.SparseArray;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

public final class FlipperAnimationTask implements Runnable {
    public final SlotView owner;
    /**
     * Column index of this reel; it selects the flipper, the spin counter, the posted task and the
     * cells to refresh.
     */
    public final int position;

    public FlipperAnimationTask(SlotView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        SlotView slotView = this.owner;
        // Once running is cleared, which happens when the last column reaches its stop flip, any
        // run still posted ends here without flipping.
        if (!slotView.running) return;
        int duration = slotView.duration;
        int pos = this.position;
        int flag = PreferenceKeys.flag;
        int reel = slotView.spinCounts[pos];
        // Timing for every flip after the first: with a duration of 1000 this is 230 ms, while the
        // first flip keeps the full 1000.
        int newDuration = (int)(0.23f * (float)duration);
        int anim = duration;
        ArrayList<ViewFlipper> flipperList = slotView.flippers;
        animations: {
            if (reel == 0) {
                // Both slides move vertically by one parent height: the incoming child enters from
                // one height above and the outgoing one leaves one height down, so the reel rolls
                // downward.
                TranslateAnimation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                TranslateAnimation outAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                inAnim.setInterpolator(slotView.startInterpolator);
                outAnim.setInterpolator(slotView.startInterpolator);
                inAnim.setDuration(anim);
                outAnim.setDuration(anim);
                // Clearing first drops any animation still attached to the flipper before the new
                // pair replaces it.
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inAnim);
                flipperList.get(pos).setOutAnimation(outAnim);
                if (flag == 0) break animations;
            } else {
                anim = newDuration;
            }
            if (reel == 1) {
                TranslateAnimation inSlide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                TranslateAnimation outSlide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                inSlide.setInterpolator(slotView.spinInterpolator);
                outSlide.setInterpolator(slotView.spinInterpolator);
                int dur = anim;
                inSlide.setDuration(dur);
                outSlide.setDuration(dur);
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inSlide);
                flipperList.get(pos).setOutAnimation(outSlide);
                // The started flag limits the config load to the first reel that reaches its
                // second flip; nothing here resets it.
                if (!slotView.started) {
                    slotView.started = true;
                    ServerConfig.loadConfig(slotView.context, new ImageLoadTask(slotView));
                }
                if (flag == 0) break animations;
            }
            int lastSpin = slotView.nextSpin;
            // nextSpin is the flip count at which reels stop, so with nextSpin 20 a reel stops on
            // the run where its count is 19; the duration becomes 60% of the base, 600 ms for
            // 1000.
            if (reel == lastSpin - 1) {
                TranslateAnimation inSlide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                TranslateAnimation outSlide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                anim = (int)(0.6f * (float)slotView.duration);
                inSlide.setInterpolator(slotView.stopInterpolator);
                outSlide.setInterpolator(slotView.stopInterpolator);
                inSlide.setDuration(anim);
                outSlide.setDuration(anim);
                slotView.completedCount++;
                // Only the first reel to stop samples which child flipper 0 shows; every later
                // reel reuses that result, so all columns write the same image set.
                if (slotView.completedCount == 1) {
                    slotView.showingFirst = flipperList.get(0).getDisplayedChild() == 0;
                }
                // Set the final symbols on the image set that is about to be shown.
                refresh: {
                    // cells holds two image sets of columns*rows each, the second starting at
                    // offset columns*rows; while the first is showing, symbols go to the second,
                    // e.g. 5 columns, 3 rows, reel 2, row 1 gives slot 7 written at 7 + 15 = 22.
                    if (slotView.showingFirst) {
                        int cols = slotView.columns * slotView.rows;
                        int row = 0;
                        while (row < slotView.rows) {
                            int slotIdx = slotView.columns * row + pos;
                            SparseArray<ImageView> imgList = slotView.cells;
                            int i = slotIdx + cols;
                            ArrayList<Integer> symList = slotView.icons;
                            // stopIndices holds a position in icons for each slot, and icons maps
                            // that position to the drawable resource.
                            int resId = symList.get((slotView.stopIndices[slotIdx])).intValue();
                            imgList.get(i).setImageResource(resId);
                            row++;
                            if (flag != 0) break;
                        }
                        // With flag 0 the row loop covers every row and the block then exits, so
                        // only one image set is written.
                        if (flag == 0) break refresh;
                    }
                    // When the second set is showing, the first set is written directly at the
                    // slot index.
                    int row = 0;
                    while (row < slotView.rows) {
                        int slotIdx = slotView.columns * row + pos;
                        SparseArray<ImageView> imgList = slotView.cells;
                        ArrayList<Integer> symList = slotView.icons;
                        int resId = (int)symList.get((slotView.stopIndices[slotIdx])).intValue();
                        imgList.get(slotIdx).setImageResource(resId);
                        row++;
                        if (flag != 0) break;
                    }
                }
                // When every column has stopped, running is cleared and the view's listener is
                // attached to this last reel's exit slide.
                if (slotView.completedCount == slotView.columns) {
                    slotView.running = false;
                    outSlide.setAnimationListener(slotView.animationListener);
                }
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inSlide);
                flipperList.get(pos).setOutAnimation(outSlide);
            }
        }
        // A stop request clears the reel's animation and, with flag 0, ends the loop without
        // rescheduling or flipping.
        if (slotView.stopRequested) {
            flipperList.get(pos).clearAnimation();
            if (flag == 0) return;
        }
        // The next step is posted 7 ms short of this flip's animation length, e.g. 223 ms for a
        // 230 ms spin step.
        slotView.handler.postDelayed(slotView.reelTasks.get(pos), anim - 7);
        flipperList.get(pos).showNext();
        // Incrementing after showNext means the next run picks its animation from the updated
        // count.
        slotView.spinCounts[pos]++;
    }
}
