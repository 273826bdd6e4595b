package app.network;

import android.view.View;
import android.widget.ImageView;

/** On the UI thread after the split: the preview and each tile get their picture, then the shuffle. */
public final class ImageLoader implements Runnable {
    public final PuzzleBoardView board;

    public ImageLoader(PuzzleBoardView board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.previewView.setImageBitmap(board.bitmaps.get(0));
        for (int i = 0; i < board.tileViews.size(); i++) {
            View tile = (View) board.tileViews.get(i);
            ImageView image = (ImageView) ((android.view.ViewGroup) tile.findViewById(board.tileImageId)).getChildAt(0);
            image.setImageBitmap(board.bitmaps.get(i + 1));
        }
        board.handler.postDelayed(board.imageHolder, 1000);
    }
}
