/*
 * Cuts the host's source image into jigsaw pieces and scatters them over the host. run() recycles
 * earlier bitmaps, fits the source into the preview, finds where the image sits inside the
 * preview, slices it into rows × cols overlapping pieces with tabbed outlines, builds an
 * outline-only guide image for the preview, then shuffles the pieces, gives them one shared touch
 * listener and lays them along the bottom. host.bitmaps holds every bitmap made here, so the next
 * run can recycle them. The preview must already be laid out, since its width and height size
 * every bitmap.
 */
package app.network;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import app.handlers.JigsawActions;

public final class PuzzleTileBuilder implements Runnable {

    public final JigsawView host;
    /**
     * Horizontal space, in pixels, within which the shuffled pieces are placed.
     */
    public final int width;

    public PuzzleTileBuilder(JigsawView gameView, int width) {
        host = gameView;
        this.width = width;
    }

    @Override
    public void run() {
        int correctRows = host.rows;
        int correctCols = host.cols;
        int flag = PreferenceKeys.flag;

        // Drop the previous tiles and free their bitmaps
        host.tiles = new ArrayList<>();
        if (host.bitmaps != null) {
            Iterator<Bitmap> iterator = host.bitmaps.iterator();
            while (iterator.hasNext()) {
                iterator.next().recycle();
                if (flag != 0) {
                    break;
                }
            }
        }
        host.bitmaps = new ArrayList<>();
        host.preview.setVisibility(View.INVISIBLE);

        int previewWidth = host.preview.getWidth();
        int previewHeight = host.preview.getHeight();

        // With stretch on, the source is scaled to the preview ignoring aspect ratio; otherwise
        // extractRect scales it to cover the preview and crops the overflow.
        Bitmap resizedBitmap = host.stretch
                ? Bitmap.createScaledBitmap(host.source, previewWidth, previewHeight, true)
                : extractRect(host.source, previewWidth, previewHeight);

        host.preview.setImageBitmap(resizedBitmap);

        int[] tileMeasure = measureTile(host.preview);
        int startDrawPosX = tileMeasure[0];
        int startDrawPosY = tileMeasure[1];
        int targetWidth = tileMeasure[2];
        int targetHeight = tileMeasure[3];

        // The offsets from measureTile are removed from both sides, trimming any overflow equally.
        // For example, a 1000-wide image centred in a 900-wide preview gives left −50, so the
        // width is 1000 − 100 = 900.
        int tileAreaWidth = targetWidth - Math.abs(startDrawPosX) * 2;
        int tileAreaHeight = targetHeight - Math.abs(startDrawPosY) * 2;
        Bitmap resizedTopHat = Bitmap.createScaledBitmap(resizedBitmap, targetWidth, targetHeight, true);
        Bitmap tophatBitmap = Bitmap.createBitmap(resizedTopHat, Math.abs(startDrawPosX), Math.abs(startDrawPosY),
                tileAreaWidth, tileAreaHeight);
        // Transparent canvas the size of the whole tile area. Each piece's outline is copied onto
        // it at the piece's spot, and it later becomes the preview's guide image. It is added
        // first, so it is bitmaps[0].
        Bitmap tmpBitmap = Bitmap.createBitmap(tileAreaWidth, tileAreaHeight, Bitmap.Config.ARGB_8888);
        tmpBitmap.eraseColor(Color.TRANSPARENT);
        host.bitmaps.add(tmpBitmap);

        // Integer division drops the remainder. For example, 903 / 4 gives 225, leaving the last 3
        // pixel columns outside every piece.
        int tileWidth = tileAreaWidth / correctCols;
        host.tileWidth = tileWidth;
        int tileHeight = tileAreaHeight / correctRows;
        host.tileHeight = tileHeight;

        // Tab depth is derived from the tile height alone and used for tabs on every edge. A
        // 200-high tile gives 80.
        int radius = (int) (tileHeight / 2.5);
        int xShift = 0, yShift;

        Paint paintStroke = new Paint();
        int strokeColor = 822083583; //#30ffffff
        paintStroke.setColor(strokeColor);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(3.0f);

        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        BlurMaskFilter mBlur = new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL);
        mPaint.setMaskFilter(mBlur);

        for (int row = 0, y = 0; row < correctRows; row++) {
            for (int col = 0, x = 0; col < correctCols; col++) {
                // Pieces past the first column or row reach tileWidth/3 left or tileHeight/3 up
                // into their neighbour, to hold their own outward tabs. For example, tileWidth 225
                // gives xShift 75: the piece bitmap starts at x − 75 and is 300 wide.
                xShift = (col > 0) ? (tileWidth / 3) : 0;
                yShift = (row > 0) ? (tileHeight / 3) : 0;

                int partBitmapStartLeft = x - xShift;
                int partBitmapStartTop = y - yShift;
                int partBitmapWidth = tileWidth + xShift;
                int partBitmapHeight = tileHeight + yShift;

                Bitmap partBitmap = Bitmap.createBitmap(tophatBitmap,
                        partBitmapStartLeft, partBitmapStartTop, partBitmapWidth, partBitmapHeight);

                PuzzleTile mImgView = new PuzzleTile(host.getContext());
                // Solution position: the preview's offset in the host plus the piece's offset in
                // the tile area.
                mImgView.left = host.preview.getLeft() + partBitmapStartLeft;
                mImgView.top = host.preview.getTop() + partBitmapStartTop;
                mImgView.tileWidth = partBitmapWidth;
                mImgView.tileHeight = partBitmapHeight;

                Bitmap finalBitmap = Bitmap.createBitmap(partBitmapWidth, partBitmapHeight, Bitmap.Config.ARGB_8888);
                host.bitmaps.add(finalBitmap);

                Canvas mCanvas = new Canvas(finalBitmap);
                // The outline runs clockwise from the cell's top-left corner. The top and left
                // tabs bulge outward into the extension band; the right and bottom tabs bulge
                // inward as notches, so each piece's top and left tabs fit its neighbours'
                // notches.
                Path path = new Path();
                path.moveTo(xShift, yShift);
                StringBuilder sb = new StringBuilder();

                if (row == 0) {
                    sb.append("");
                }
                if (row != 0 || flag != 0) {
                    // A tab spans from 1.1/3 to 2/(3·1.1) of the edge. On a 225-long edge that is
                    // 82.5 to about 136.4, with control points at 1/6 and 5/6.
                    path.lineTo((partBitmap.getWidth() - xShift) / 3f * 1.1f + xShift, yShift);
                    path.cubicTo(
                            (partBitmap.getWidth() - xShift) / 6f + xShift, yShift - radius,
                            (partBitmap.getWidth() - xShift) / 6f * 5 + xShift, yShift - radius,
                            (partBitmap.getWidth() - xShift) / 3f * 2 / 1.1f + xShift, yShift);
                }

                path.lineTo(partBitmap.getWidth(), yShift);
                if (col == correctCols - 1) {
                    sb.append("");
                }
                if (col != correctCols - 1 || flag != 0) {
                    path.lineTo(partBitmap.getWidth(), (partBitmap.getHeight() - yShift) / 3f * 1.1f + yShift);
                    path.cubicTo(
                            partBitmap.getWidth() - radius, (partBitmap.getHeight() - yShift) / 6f + yShift,
                            partBitmap.getWidth() - radius, (partBitmap.getHeight() - yShift) / 6f * 5 + yShift,
                            partBitmap.getWidth(), (partBitmap.getHeight() - yShift) / 3f * 2 / 1.1f + yShift);
                }

                path.lineTo(partBitmap.getWidth(), partBitmap.getHeight());
                if (row == correctRows - 1) {
                    sb.append("");
                }
                if (row != correctRows - 1 || flag != 0) {
                    path.lineTo((partBitmap.getWidth() - xShift) / 3f * 2 / 1.1f + xShift, partBitmap.getHeight());
                    path.cubicTo(
                            (partBitmap.getWidth() - xShift) / 6f * 5 + xShift, partBitmap.getHeight() - radius,
                            (partBitmap.getWidth() - xShift) / 6f + xShift, partBitmap.getHeight() - radius,
                            (partBitmap.getWidth() - xShift) / 3f * 1.1f + xShift, partBitmap.getHeight());
                }

                path.lineTo(xShift, partBitmap.getHeight());
                if (col == 0) {
                    sb.append("");
                }
                if (col != 0 || flag != 0) {
                    path.lineTo(xShift, (partBitmap.getHeight() - yShift) / 3f * 2f / 1.1f + yShift);
                    path.cubicTo(
                            xShift - radius, (partBitmap.getHeight() - yShift) / 6f * 5 + yShift,
                            xShift - radius, (partBitmap.getHeight() - yShift) / 6f + yShift,
                            xShift, (partBitmap.getHeight() - yShift) / 3f * 1.1f + yShift);
                }

                path.close();

                // Row-major solution index. Row 1, column 2 on a 4-column board gives 6. Placement
                // below uses it to find the first and last pieces.
                int index = (row * correctCols) + col;
                mImgView.index = index;
                mImgView.label = sb.toString();

                // The outline stroke is drawn before superImpose copies finalBitmap onto the
                // guide. The guide therefore receives outlines only, while the image fill is added
                // to the piece afterwards.
                mCanvas.drawPath(path, paintStroke);
                tmpBitmap = superImpose(mCanvas, tmpBitmap, finalBitmap, partBitmap, path, mPaint,
                        partBitmapStartLeft, partBitmapStartTop);
                mImgView.setImageBitmap(finalBitmap);

                host.tiles.add(mImgView);

                // The slice is needed only until superImpose has drawn it into finalBitmap.
                partBitmap.recycle();
                x += tileWidth;

                if (flag != 0) { break; }
            }

            y += tileHeight;

            if (flag != 0) { break; }
        }

        // Both full-size intermediates are freed only after every piece has been cut from
        // tophatBitmap.
        resizedTopHat.recycle();
        tophatBitmap.recycle();

        // The preview now shows the outlines of all pieces as a placement guide.
        host.preview.setVisibility(View.VISIBLE);
        host.preview.setImageBitmap(tmpBitmap);

        // A single listener instance is shared by all pieces.
        PuzzleTouchListener mTouchListener = new PuzzleTouchListener(host);
        // Despite its name, this holds the number of pieces, not columns.
        int colCount = host.tiles.size();
        // Shuffling randomises the order pieces are added, and with it their stacking order.
        // Placement is decided by each piece's index, not its list position.
        Collections.shuffle(host.tiles);

        for (int i = 0; i < colCount; i++) {
            PuzzleTile mImgView = host.tiles.get(i);
            mImgView.setOnTouchListener(mTouchListener);
            host.addView(mImgView);

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mImgView.getLayoutParams();

            // Place the first and last pieces at the edges, the rest randomly
            if (mImgView.index == 0 && flag == 0) {
                layoutParams.leftMargin = 45;
            } else if (mImgView.index == colCount - 1 && flag == 0) {
                layoutParams.leftMargin = width - mImgView.tileWidth - 45;
            } else {
                // Random.nextInt throws unless this bound is positive, so width must exceed the
                // piece width plus 50.
                int max = width - mImgView.tileWidth - 50;
                layoutParams.leftMargin = new Random().nextInt(max);
            }

            // Every piece's bottom edge sits 270 px above the host's bottom. For example, host
            // height 1600 and piece height 300 give a top margin of 1030.
            layoutParams.topMargin = host.getHeight() - mImgView.tileHeight - 270;
            mImgView.setLayoutParams(layoutParams);

            if (flag != 0) {
                break;
            }
        }

        ((JigsawActions) host.listener).onButtonType(1);
    }

    /**
     * Returns {left, top, width, height} of the image as drawn in the view. The size is the
     * intrinsic size times the image matrix scale, centred in the view. For example, intrinsic 500
     * at scale 1.8 gives 900, so left is 50 in a 1000-wide view. With no view or drawable, it
     * returns all zeros.
     */
    private static int[] measureTile(ImageView drawingSurface) {
        int tileLeft = 0;
        int tileTop = 0;
        int tileWidth = 0;
        int tileHeight = 0;
        if (drawingSurface != null && drawingSurface.getDrawable() != null) {
            float[] mat = new float[9];
            drawingSurface.getImageMatrix().getValues(mat);
            float xScale = mat[Matrix.MSCALE_X];
            float yScale = mat[Matrix.MSCALE_Y];

            Drawable drawable = drawingSurface.getDrawable();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            tileWidth = Math.round(intrinsicWidth * xScale);
            tileHeight = Math.round(intrinsicHeight * yScale);

            int width = drawingSurface.getWidth();
            int height = drawingSurface.getHeight();

            // Calculating the position of the image, wrt to the View
            tileLeft = (width - tileWidth) / 2;
            tileTop = (height - tileHeight) / 2;
        }
        return (new int[]{tileLeft, tileTop, tileWidth, tileHeight});
    }

    /**
     * Centre-crops the source to the preview size. For example, 1000×500 into 800×800 takes scale
     * max(0.8, 1.6) = 1.6, giving 1600×800 drawn at left −400, so only the middle 800 columns
     * show.
     */
    private Bitmap extractRect(Bitmap source, int previewWidth, int previewHeight) {
        int bmpHeight = source.getHeight(), bmpWidth = source.getWidth();

        int screenWidth = previewWidth;
        int screenHeight = previewHeight;
        // Scale so the image covers the whole preview, then center it
        float scale = Math.max(screenWidth / (float) bmpWidth, screenHeight / (float) bmpHeight);

        float scaled_width = scale * bmpWidth;
        float scaled_height = scale * bmpHeight;
        float left = (screenWidth - scaled_width) / 2;
        float top = (screenHeight - scaled_height) / 2;
        RectF targetRect = new RectF(left, top, left + scaled_width, top + scaled_height);

        Bitmap resizedBitmap = Bitmap.createBitmap(previewWidth, previewHeight, source.getConfig());
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.drawBitmap(source, null, targetRect, null);

        return resizedBitmap;
    }

    /**
     * Copies the piece's current content, the stroke alone, onto base at (x, y). It then fills the
     * path on the piece and draws the image with SRC_IN, so image pixels survive only where the
     * fill or stroke left alpha. Returns base itself.
     */
    private Bitmap superImpose(Canvas mCanvas, Bitmap base, Bitmap tile, Bitmap topHat, Path path, Paint mPaint, int x, int y) {
        // Draw the outlined tile onto the base
        Canvas c = new Canvas(base);
        c.drawBitmap(tile, x, y, null);

        // Draw emboss
        mPaint.setXfermode(null);
        mCanvas.drawPath(path, mPaint);

        // Draw intersection
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(topHat, 0, 0, mPaint);

        return base;
    }
}
