/*
 * Sizes a PuzzleBoardView once it has been measured, then calls fetchPuzzle. Tiles are square,
 * with width equal to the measured width divided by columns. If that many rows fit in the measured
 * height, the view and the listener's frame shrink to the board height. Otherwise the tile height
 * is the measured height split across the rows.
 */
package app.network;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.dalvavia.com.games.Imagepuzzle;

public final class ImagePuzzleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PuzzleBoardView view;

    public ImagePuzzleLayoutListener(PuzzleBoardView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        PuzzleBoardView view = this.view;
        // The listener is removed first, so later layout passes, including the one caused by
        // setLayoutParams below, do not resize again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.leftOffset = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int tileSize = view.leftOffset / view.columns;
        view.tileWidth = tileSize;
        int boardHeight = view.rows * tileSize;
        // Example: width 600 with 3 columns and 4 rows gives tiles of 200 and a board of 800. A
        // height of 1000 fits. A height of 700 gives integer tile heights of 175.
        if (boardHeight < measuredHeight) {
            view.topOffset = boardHeight;
            view.tileHeight = tileSize;
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, view.topOffset));
            view.isSolved = true;
            PuzzleListenerBase listener = view.listener;
            int height = view.topOffset;
            ((Imagepuzzle.BoardListener) listener).frame.getLayoutParams().height = height;
        } else {
            view.tileHeight = (view.topOffset = view.getMeasuredHeight()) / view.rows;
            view.isSolved = false;
        }
        view.fetchPuzzle();
    }
}
