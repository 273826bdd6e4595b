package app.network;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.dalvavia.com.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The lucky wheel: sliceCount slices in two alternating colours, labelled with each slice's
 * "amount". A spin (ActionClickRouter kind 7) turns it; stopTask then settles it on a slice drawn
 * from its data and tells spinListener. One spin per loaded slice list (spinsLeft).
 */
public final class WheelView extends View {
    /** messages[0]: shown when a spin is asked for before the wheel is loaded again. */
    public static final String[] messages = new String[1];

    public int lightColor = Color.WHITE;
    public int darkColor = Color.DKGRAY;
    public int strokeWidth;
    public int sliceCount;
    public boolean spinning;
    public int spinsLeft;
    public WheelListener spinListener;
    public Animator.AnimatorListener animListener;
    public ViewPropertyAnimator animator;
    public final Handler spinHandler = new Handler(Looper.getMainLooper());
    public ArrayList<HashMap<String, String>> slices = new ArrayList<>();
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    /** Puts a slice drawn from the data under the pointer (top) and reports it. */
    public final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            int index = random.nextInt(sliceCount);
            setRotation(720f - (index + 0.5f) * 360f / sliceCount);
            spinning = false;
            spinsLeft--;
            if (spinListener != null && index < slices.size()) {
                spinListener.onStop(slices.get(index));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        messages[0] = context.getString(R.string.wheel_reload);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBackgroundImage(Drawable drawable) {
        setBackground(drawable);
    }

    public void setListener(WheelListener listener) {
        spinListener = listener;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        slices = data;
        if (!data.isEmpty()) {
            sliceCount = data.size();
        }
        spinsLeft = 1;
        invalidate();
    }

    /** The multiplier can change only while the wheel stands still. */
    public boolean isAllowed(int multiplier) {
        return !spinning && multiplier > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sliceCount < 1) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / sliceCount;
        paint.setTextSize(radius / 8f);
        for (int i = 0; i < sliceCount; i++) {
            float start = -90f + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i % 2 == 0 ? lightColor : darkColor);
            canvas.drawArc(bounds, start, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(darkColor);
            canvas.drawArc(bounds, start, sweep, true, paint);
            if (i < slices.size()) {
                double mid = Math.toRadians(start + sweep / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(i % 2 == 0 ? darkColor : lightColor);
                canvas.drawText(String.valueOf(slices.get(i).get("amount")),
                        cx + (float) (Math.cos(mid) * radius * 0.65), cy + (float) (Math.sin(mid) * radius * 0.65), paint);
            }
        }
    }
}
