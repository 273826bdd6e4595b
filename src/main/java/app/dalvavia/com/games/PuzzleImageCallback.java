package app.dalvavia.com.games;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.network.PuzzleBoardView;
import app.network.PreferenceKeys;

/**
 * onBitmapLoaded receives the loaded bitmap and fits it to the board; onBitmapFailed reports a load
 * failure and closes the screen; onPrepareLoad does nothing.
 */
public final class PuzzleImageCallback implements Target {
    public final Imagepuzzle.BoardListener boardListener;

    public PuzzleImageCallback(Imagepuzzle.BoardListener boardListener) {
        this.boardListener = boardListener;
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        PuzzleBoardView boardView = boardListener.outer.board;
        int state = PreferenceKeys.flag;
        boolean stretch = boardView.stretch;
        String[] palette = PuzzleBoardView.strings;
        Bitmap resizedBitmap;
        // In stretch mode with PreferenceKeys.flag 0 the block exits with the stretched bitmap. With
        // any other state it falls through, and the center-crop result replaces the stretched one.
        prepare:
        {
            // Stretch mode scales the image straight to the board size
            if (stretch) {
                resizedBitmap = Bitmap.createScaledBitmap(bitmap, boardView.leftOffset, boardView.topOffset, true);
                Canvas canvas = new Canvas(resizedBitmap);
                Bitmap overlay = Bitmap.createBitmap(boardView.tileWidth, boardView.tileHeight, Bitmap.Config.ARGB_8888);
                int color = boardView.bgColor;
                // Overlay colour 0 means "unset" and falls back to palette[3]; the crop path falls
                // back to palette[7]. Color.parseColor throws on a malformed entry.
                overlay.eraseColor(color == 0 ? Color.parseColor(palette[3]) : color);
                canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
                // The overlay's pixels are already drawn onto the board bitmap, so it can be
                // recycled at once.
                overlay.recycle();
                if (state == 0) {
                    break prepare;
                }
            }
            // Otherwise center-crop the image onto the board
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Taking the larger ratio makes the image cover the whole board, with the overflow cut
            // evenly on both sides. For a 600x600 board and an 800x400 image: scale = max(0.75,
            // 1.5) = 1.5, giving 1200x600 with left = -300 and top = 0.
            float scale = Math.max((float) boardView.leftOffset / width, (float) boardView.topOffset / height);
            float scaledWidth = width * scale;
            float scaledHeight = scale * height;
            float left = (boardView.leftOffset - scaledWidth) / 2.0f;
            float top = (boardView.topOffset - scaledHeight) / 2.0f;
            RectF target = new RectF(left, top, scaledWidth + left, scaledHeight + top);
            resizedBitmap = Bitmap.createBitmap(boardView.leftOffset, boardView.topOffset, bitmap.getConfig());
            Canvas canvas = new Canvas(resizedBitmap);
            canvas.drawBitmap(bitmap, null, target, null);
            Bitmap overlay = Bitmap.createBitmap(boardView.tileWidth, boardView.tileHeight, Bitmap.Config.ARGB_8888);
            int color = boardView.bgColor;
            overlay.eraseColor(color == 0 ? Color.parseColor(palette[7]) : color);
            canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
            overlay.recycle();
        }
        // The bitmap is assigned before the thread starts, so the worker is guaranteed to see it.
        boardView.previewBitmap = resizedBitmap;
        (boardView.loaderThread = new Thread(boardView.subscription)).start();
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Toast.makeText(boardListener.outer, "Image failed to load!", Toast.LENGTH_LONG).show();
        boardListener.outer.finish();
    }

    @Override // com.squareup.picasso.Target
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
