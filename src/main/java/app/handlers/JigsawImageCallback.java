/*
 * Acts as the jigsaw's image-load target. When the picture arrives it stores it on the board,
 * sizes the preview and frame on the first load, clears old child views, and posts tile building
 * to the preview. On failure it shows a toast and closes the activity.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.dalvavia.com.games.Jigsawpuzzle;
import app.network.JigsawView;
import app.network.PuzzleTileBuilder;

/**
 * Image callbacks: onBitmapLoaded receives the bitmap, onBitmapFailed handles a load failure and
 * onPrepareLoad does nothing.
 */
public final class JigsawImageCallback implements Target {
    public final JigsawActions holder;

    public JigsawImageCallback(JigsawActions holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        JigsawActions holder = this.holder;
        Jigsawpuzzle jigsaw = holder.jigsaw;
        JigsawView puzzle = jigsaw.board;

        // imageReady is set on the board, and imageLoaded on the activity through the board's
        // listener, which must be a JigsawActions. JigsawTimer.onFinish only acts once imageLoaded
        // is true.
        puzzle.imageReady = true;
        ((JigsawActions) puzzle.listener).jigsaw.imageLoaded = true;
        puzzle.source = bitmap;

        // Sizing runs once per board; later loads go straight to rebuilding tiles.
        if (!puzzle.measured) {
            puzzle.measured = true;
            // Cells are square, sized by the preview width split across the columns. Example: a
            // 900 px preview with 3 columns and 4 rows gives cell 300 and grid height 1200.
            int cellSize = puzzle.preview.getWidth() / puzzle.cols;
            int gridHeight = cellSize * puzzle.rows;

            int bottom = puzzle.getBottom();
            int top = puzzle.preview.getTop();
            // This is the space left below the grid after reserving 350 px. Example: bottom 1800,
            // preview top 250 and grid 1200 give 1800 - 1800 = 0.
            int overflow = bottom - (top + gridHeight + 350);

            RelativeLayout.LayoutParams previewParams;
            RelativeLayout.LayoutParams frameParams;

            // Shrink the grid when a full cell would not fit in the space left below it
            if (cellSize > overflow) {
                // The grid is cut by how far a cell exceeds that space. With cell 300 and overflow
                // 0 the height becomes 1200 - 300 = 900.
                int adjust = cellSize - overflow;
                int adjustedHeight = cellSize * puzzle.rows - adjust;
                previewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adjustedHeight);
                frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adjustedHeight + 20);
                puzzle.fitsScreen = false;
            } else {
                previewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight);
                frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight + 20);
                puzzle.fitsScreen = true;
            }
            previewParams.topMargin = 250;
            previewParams.leftMargin = 50;
            previewParams.rightMargin = 50;
            puzzle.preview.setLayoutParams(previewParams);

            // The frame's margins are 10 px smaller than the preview's and its height is 20 px
            // larger, so it extends 10 px past the preview on every side.
            frameParams.topMargin = 240;
            frameParams.leftMargin = 40;
            frameParams.rightMargin = 40;
            puzzle.frame.setLayoutParams(frameParams);
        }
        // measured is always true at this point, so existing child views are removed before the
        // new tiles are built.
        if (puzzle.measured) {
            puzzle.removeAllViews();
        }

        int width = puzzle.getWidth();
        // The board width is read now, and tile building runs later from the preview's message
        // queue rather than inline.
        Runnable tileBuilder = new PuzzleTileBuilder(puzzle, width);
        puzzle.preview.post(tileBuilder);

        jigsaw.loadingDialog.dismiss();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        JigsawActions holder = this.holder;
        // A load failure ends the puzzle activity right after the toast.
        Toast.makeText(holder.jigsaw, "Image failed to load!", Toast.LENGTH_LONG).show();
        holder.jigsaw.finish();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {}
}
