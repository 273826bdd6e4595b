package app.network;

import android.content.Context;
import android.widget.ImageView;

/** A jigsaw piece: left/top is its place on the board, index its cell, canMove until placed. */
public final class PuzzleTile extends ImageView {
    public int left;
    public int top;
    public int tileWidth;
    public int tileHeight;
    public int index;
    public String label;
    public boolean canMove = true;

    public PuzzleTile(Context context) {
        super(context);
    }
}
