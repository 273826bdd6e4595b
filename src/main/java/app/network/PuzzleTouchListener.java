/*
 * Moves a PuzzleTile by rewriting its RelativeLayout margins from raw touch coordinates and calls
 * host.place when the drop lands close enough, so JigsawView does the snapping and the end-of-game
 * check.
 */
package app.network;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** Drags a jigsaw piece; dropped near its place (a tenth of the board's width), it snaps in. */
public final class PuzzleTouchListener implements View.OnTouchListener {
    public final JigsawView host;
    private float dx;
    private float dy;

    public PuzzleTouchListener(JigsawView host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PuzzleTile tile = (PuzzleTile) view;
        if (!host.started || !tile.canMove) {
            // Returning false leaves the event unconsumed while play is stopped or the piece is
            // already placed.
            return false;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tile.getLayoutParams();
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the finger's offset inside the piece so the piece does not jump to put its
                // corner under the finger.
                dx = x - params.leftMargin;
                dy = y - params.topMargin;
                tile.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                params.leftMargin = (int) (x - dx);
                params.topMargin = (int) (y - dy);
                tile.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                // On a 1000 px board the tolerance is 100, so a drop 60 px right and 80 px below
                // the place (distance 100) still snaps.
                int tolerance = host.getWidth() / 10;
                if (Math.hypot(params.leftMargin - tile.left, params.topMargin - tile.top) <= tolerance) {
                    host.place(tile);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
