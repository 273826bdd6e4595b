package app.network;

import android.util.SparseArray;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

public final class FlipperAnimationTask implements Runnable {
    public final SlotView owner;
    public final int position;

    public FlipperAnimationTask(SlotView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        SlotView slotView = this.owner;
        if (!slotView.running) return;
        SlotView slotView2 = this.owner;
        int duration = slotView2.duration;
        int pos = this.position;
        int flag = PreferenceKeys.flag;
        int reel = slotView2.spinCounts[pos];
        int newDuration = (int)(0.23f * (float)duration);
        int anim = duration;
        ArrayList<ViewFlipper> flipperList = slotView2.flippers;
        animations: {
            if (reel == 0) {
                TranslateAnimation inAnim = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, -1.0f, 2, 0.0f);
                TranslateAnimation outAnim = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
                inAnim.setInterpolator(slotView2.interpolator);
                outAnim.setInterpolator(slotView2.interpolator);
                inAnim.setDuration(anim);
                outAnim.setDuration(anim);
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inAnim);
                flipperList.get(pos).setOutAnimation(outAnim);
                if (flag == 0) break animations;
            } else {
                anim = newDuration;
            }
            if (reel == 1) {
                TranslateAnimation inSlide = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, -1.0f, 2, 0.0f);
                TranslateAnimation outSlide = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
                inSlide.setInterpolator(slotView2.interpolator2);
                outSlide.setInterpolator(slotView2.interpolator2);
                int dur = anim;
                inSlide.setDuration(dur);
                outSlide.setDuration(dur);
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inSlide);
                flipperList.get(pos).setOutAnimation(outSlide);
                if (!slotView2.started) {
                    slotView2.started = true;
                    ServerConfig.loadConfig(slotView2.context, new ImageLoadTask(slotView2));
                }
                if (flag == 0) break animations;
            }
            int lastSpin = slotView2.nextSpin;
            if (reel == lastSpin - 1) {
                TranslateAnimation inSlide = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, -1.0f, 2, 0.0f);
                TranslateAnimation outSlide = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
                anim = (int)(0.6f * (float)slotView2.duration);
                inSlide.setInterpolator(slotView2.interpolator3);
                outSlide.setInterpolator(slotView2.interpolator3);
                inSlide.setDuration(anim);
                outSlide.setDuration(anim);
                slotView2.completedCount++;
                if (slotView2.completedCount == 1) {
                    slotView2.showingFirst = flipperList.get(0).getDisplayedChild() == 0;
                }
                // Set the final symbols on the image set that is about to be shown.
                refresh: {
                    if (slotView2.showingFirst) {
                        int cols = slotView2.columns * slotView2.rows;
                        int row = 0;
                        while (row < slotView2.rows) {
                            int slotIdx = slotView2.columns * row + pos;
                            SparseArray<ImageView> imgList = slotView2.cells;
                            int i = slotIdx + cols;
                            ArrayList<Integer> symList = slotView2.icons;
                            int resId = symList.get((slotView2.stopIndices[slotIdx])).intValue();
                            imgList.get(i).setImageResource(resId);
                            row++;
                            if (flag != 0) break;
                        }
                        if (flag == 0) break refresh;
                    }
                    int row = 0;
                    while (row < slotView2.rows) {
                        int slotIdx = slotView2.columns * row + pos;
                        SparseArray<ImageView> imgList = slotView2.cells;
                        ArrayList<Integer> symList = slotView2.icons;
                        int resId = (int)symList.get((slotView2.stopIndices[slotIdx])).intValue();
                        imgList.get(slotIdx).setImageResource(resId);
                        row++;
                        if (flag != 0) break;
                    }
                }
                if (slotView2.completedCount == slotView2.columns) {
                    slotView2.running = false;
                    outSlide.setAnimationListener(slotView2.animationListener);
                }
                flipperList.get(pos).clearAnimation();
                flipperList.get(pos).setInAnimation(inSlide);
                flipperList.get(pos).setOutAnimation(outSlide);
            }
        }
        if (slotView2.stopRequested) {
            flipperList.get(pos).clearAnimation();
            if (flag == 0) return;
        }
        slotView2.handler.postDelayed(slotView2.reelTasks.get(pos), anim - 7);
        flipperList.get(pos).showNext();
        slotView2.spinCounts[pos]++;
    }
}
