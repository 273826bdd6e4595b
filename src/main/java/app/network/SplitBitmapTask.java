/*
 * Cuts the board's preview bitmap into tiles and then posts the view's imageLoader through
 * runOnUiThread. A new list replaces view.bitmaps before filling. The whole preview sits at index
 * 0 and the tiles follow in row-major order, so with all tiles cut, tile (r, c) is at 1 + r *
 * columns + c.
 */
package app.network;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

public final class SplitBitmapTask implements Runnable {
    public final PuzzleBoardView view;

    public SplitBitmapTask(PuzzleBoardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ArrayList<Bitmap> list = new ArrayList<>();
        PuzzleBoardView view = this.view;
        view.bitmaps = list;
        int flag = PreferenceKeys.flag;
        // Index 0 holds the uncut preview, so tile indices start at 1.
        list.add(view.previewBitmap);
        int row = 0;
        while (row < view.rows) {
            int column = 0;
            while (column < view.columns) {
                Bitmap source = view.previewBitmap;
                int tileWidth = view.tileWidth;
                int tileHeight = view.tileHeight;
                // createBitmap throws if a tile reaches past the preview's edges, so columns times
                // tileWidth and rows times tileHeight must fit the preview.
                Bitmap tile = Bitmap.createBitmap(source, column * tileWidth, row * tileHeight, tileWidth, tileHeight);
                view.bitmaps.add(tile);
                column++;
                // A non-zero flag stops after the first tile of the first row.
                if (flag != 0) {
                    break;
                }
            }
            row++;
            if (flag != 0) {
                break;
            }
        }
        ((Activity) view.getContext()).runOnUiThread(view.imageLoader);
    }
}
