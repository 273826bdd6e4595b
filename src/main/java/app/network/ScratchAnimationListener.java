/*
 * Shows the outcome of a spin once its animation ends. It copies the results held in SlotView into
 * the Slot activity reached through view.page. It then opens a Confetti screen chosen by the kind
 * of win: cash, free chances or scratch cards. Next it marks the slot ready, runs a win animation
 * on the winning cells and dims every cell left in cellMap. Home.balance is a static field, so the
 * new balance is shared beyond this activity.
 */
package app.network;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;

import app.handlers.SlotHolder;
import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.games.Slot;
import app.dalvavia.com.helper.Confetti;

/**
 * AnimationListener that displays win/lose results after spin animation
 */
public final class ScratchAnimationListener implements Animation.AnimationListener {
    /**
     * Holds the spin outcome (winAmount, winCount, spinCount, message, winIndices, cellMap) that
     * the spin response filled in before the animation ended.
     */
    public final SlotView view;

    public ScratchAnimationListener(SlotView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // When this flag is nonzero, each loop below stops after its first item, and the blink
        // branch also falls through into the drawable loop.
        int flag = PreferenceKeys.flag;
        Slot slot = ((SlotHolder) view.page).slot;

        // Decrement the free spin count
        if (slot.freeSpins > 0) {
            // The guard keeps the counter from going below zero.
            slot.freeSpins--;
        }

        Home.balance = view.winAmount;
        slot.spinCounter = view.spinCount;
        slot.winMessage = view.message;
        slot.balanceText.setText(view.winAmount);

        // Check for cash win
        if (!view.winCount.equals("0")) {
            Intent intent = new Intent(slot, Confetti.class);
            intent.putExtra("text", slot.getString(R.string.youwon) + " " + view.winCount + " " +
                    Home.currency.toLowerCase() + "");
            intent.putExtra("icon", R.drawable.redp);
            // If the spin brought no free chances and no message, Confetti is started directly.
            // Otherwise it goes through resultLauncher with code 10 when free chances are pending,
            // or 11 when only a message is. Example: winCount "5", spinCounter 0 and an empty
            // message give a plain startActivity.
            if (slot.spinCounter == 0 && slot.winMessage.isEmpty()) {
                slot.startActivity(intent);
            } else if (slot.spinCounter != 0) {
                intent.putExtra("code", 10);
                slot.resultLauncher.launch(intent);
            } else {
                intent.putExtra("code", 11);
                slot.resultLauncher.launch(intent);
            }
        } else {
            // No cash win — check for free spins or scratch card
            if (slot.spinCounter != 0) {
                // The won chances are added to the remaining count before the screen announces
                // them.
                slot.freeSpins += slot.spinCounter;
                Intent intent = new Intent(slot, Confetti.class);
                intent.putExtra("text", slot.getString(R.string.youwon) + " " + slot.spinCounter + " free chances");
                intent.putExtra("icon", R.drawable.ic_free);
                if (slot.winMessage.isEmpty()) {
                    slot.startActivity(intent);
                } else {
                    intent.putExtra("code", 11);
                    slot.resultLauncher.launch(intent);
                }
            } else if (!slot.winMessage.isEmpty()) {
                Intent intent = new Intent(slot, Confetti.class);
                intent.putExtra("icon", R.drawable.ic_gift);
                intent.putExtra("btn_text", slot.getString(R.string.label_open));
                if (slot.winMessage.startsWith("")) {
                    intent.putExtra("text", slot.getString(R.string.youwon) + " 2 scratch cards");
                    intent.putExtra("code", 12);
                } else {
                    intent.putExtra("text", slot.getString(R.string.youwon) + " a scratch card");
                    intent.putExtra("code", 13);
                }
                slot.resultLauncher.launch(intent);
            }
        }

        // Set before the cell animations start, so readiness does not wait on them.
        slot.ready = true;

        // Cell offset when enabled
        int offset = 0;
        if (view.useOffset) {
            // Example: 3 rows and 5 columns give offset 15, so every index below addresses the
            // second block of 15 cells.
            offset = view.rows * view.columns;
        }

        // Animate winning cells
        animateCells:
        {
            // Type 0 runs the blink animation. Any other value is used as a drawable resource id,
            // whose AnimationDrawable background is started on each winning cell.
            if (view.winAnimationType == 0) {
                for (int idx : view.winIndices) {
                    view.cells.get(idx + offset).startAnimation(view.blinkAnimation);
                    if (flag != 0) {
                        break;
                    }
                }
                if (flag == 0) {
                    break animateCells;
                }
            }
            for (int idx : view.winIndices) {
                view.cells.get(idx + offset).setBackgroundResource(view.winAnimationType);
                AnimationDrawable frame = (AnimationDrawable)
                        view.cells.get(idx + offset).getBackground();
                // The cast throws ClassCastException if the resource's background is not an
                // AnimationDrawable.
                frame.start();
                if (flag != 0) {
                    break;
                }
            }
        }

        // Dim non-winning cells
        for (int i = 0; i < view.cellMap.size(); i++) {
            // cellMap values are the non-winning cell indices, so every cell not in winIndices
            // ends at alpha 0.2.
            view.cells.get(view.cellMap.get(view.cellMap.keyAt(i)) + offset).setAlpha(0.2f);
            if (flag != 0) {
                break;
            }
        }
    }
}
