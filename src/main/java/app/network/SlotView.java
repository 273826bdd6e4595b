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
    public final ArrayList<ViewFlipper> reelFlippers;
    public SparseIntArray iconIndexMap;
    public SparseArray<ImageView> reelImages;
    public boolean useOffset;
    public int itemsPerReel;
    public int reelCount;
    public SlotListener callback;
    public Interpolator interpolatorIn;
    public Interpolator interpolatorOut;
    public Interpolator interpolatorBounce;
    public ArrayList<Integer> pendingIcons;
    public int[] reelOffsets;
    public int activeReel;
    public int spinTicks;
    public int spinCount;
    public int spinStep;
    public boolean running;
    public boolean stopRequested;
    public String lastResult;
    public String lastWin;
    public String lastBet;
    public boolean resultPending;
    public int[] reelPositions;
    public int stopPosition;
    public ArrayList<Runnable> reelRunnables;
    public AlphaAnimation fadeAnimation;
    public final Handler handler = new Handler();
    public int[] winningReels;
    public int winAnimationType;

    public final SlotAnimationListener animationListener = new SlotAnimationListener(this);

    public SlotView(Slot context) {
        super(context);
        this.reelFlippers = new ArrayList<>();
        this.context = context;
    }

    public void startSpin(int stopAtPosition, int spinCycles) {
        if (this.running) return;

        this.running = true;
        this.stopRequested = false;
        this.resultPending = false;
        this.stopPosition = stopAtPosition;
        this.activeReel = -1;
        this.lastResult = "0";
        this.spinTicks = 0;
        this.spinCount = spinCycles;

        int offset = 0;
        if (this.winningReels != null) {
            if (this.useOffset) {
                offset = this.reelCount * this.itemsPerReel;
            }

            if (this.winAnimationType == 0) {
                int[] reels = this.winningReels;
                int count = reels.length;

                int index;
                for (index = 0; index < count; ++index) {
                    int reelIndex = reels[index];
                    this.reelImages.get(reelIndex + offset).clearAnimation();
                }
            } else {
                int[] reels = this.winningReels;
                int count = reels.length;
                for (int index = 0; index < count; ++index) {
                    int reelIndex2 = reels[index];
                    this.reelImages.get(offset + reelIndex2).setBackgroundResource(0);
                }
            }

            for (int i = 0; i < this.iconIndexMap.size(); ++i) {
                int iconKey = this.iconIndexMap.keyAt(i);
                int imgIndex = this.iconIndexMap.get(iconKey);
                this.reelImages.get(imgIndex + offset).setAlpha(1.0F);
            }
        }

        for (int i = 0; i < this.reelCount; ++i) {
            this.reelPositions[i] = 0;
            this.handler.postDelayed(this.reelRunnables.get(i), i * 200);
        }

    }

    public void setWinItemAnimation(int type) {
        this.winAnimationType = type;
    }
}
