package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

import app.handlers.JigsawActions;

/**
 * The jigsaw board: it holds the pieces cut from source (PuzzleTileBuilder) over the picture area
 * preview, which sits in frame. Button type 1 lets the pieces move; when the last piece is in
 * place the result is submitted.
 */
public class JigsawView extends RelativeLayout {
    public JigsawListener listener;
    public ImageView preview;
    public View frame;
    public Bitmap source;
    public ArrayList<PuzzleTile> tiles;
    public ArrayList<Bitmap> bitmaps;
    public int rows;
    public int cols;
    public int tileWidth;
    public int tileHeight;
    public int reward;
    public String path;
    public boolean stretch;
    public boolean imageReady;
    public boolean measured;
    public boolean fitsScreen;
    public boolean started;
    public boolean busy;

    public JigsawView(Context context) {
        super(context);
    }

    public JigsawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Type 1 is play; 0 (reset) and 2 (time up, submitted) hold the pieces still.
    public void setBtnType(int type) {
        started = type == 1;
    }

    // Help puts one loose piece, picked at random, in its place.
    public void getHelp() {
        if (!started || tiles == null) {
            return;
        }
        ArrayList<PuzzleTile> loose = new ArrayList<>();
        for (PuzzleTile tile : tiles) {
            if (tile.canMove) {
                loose.add(tile);
            }
        }
        if (!loose.isEmpty()) {
            place(loose.get(new Random().nextInt(loose.size())));
        }
    }

    // Cuts the same picture again and deals the pieces anew.
    public void restart() {
        if (imageReady && !busy) {
            removeAllViews();
            preview.post(new PuzzleTileBuilder(this, getWidth()));
        }
    }

    // Snaps a piece to its place, fixes it there and submits once every piece is placed.
    public void place(PuzzleTile tile) {
        LayoutParams params = (LayoutParams) tile.getLayoutParams();
        params.leftMargin = tile.left;
        params.topMargin = tile.top;
        tile.setLayoutParams(params);
        tile.canMove = false;
        tile.setOnTouchListener(null);
        for (PuzzleTile other : tiles) {
            if (other.canMove) {
                return;
            }
        }
        busy = true;
        ((JigsawActions) listener).onButtonType(2);
        ServerConfig.loadConfig(getContext(), new ViewLoadAction(this));
    }

    public static void afterSubmit(JigsawView view) {
        view.busy = false;
        ((JigsawActions) view.listener).onReward(view.reward);
    }
}
