package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.github.rtugeek:colorseekbar (served only by JitPack): the members the app
 * calls. A horizontal bar of colours blended between the seed colours; touching it or
 * setColorBarPosition picks the colour at that position and tells the listener.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition = 0;
    private float barHeight = 2f;
    private float thumbHeight = 30f;
    private float barMargin = 5f;
    private final List<Integer> cachedColors = new ArrayList<>();
    private OnColorChangeListener onColorChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set reaches only View here; the library reads its own styled XML attributes,
     * such as the colour seeds, max position and sizes, in this constructor.
     */
    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cacheColors();
    }

    public void setMaxPosition(int value) {
        maxPosition = value;
        cacheColors();
        invalidate();
    }

    public void setColorSeeds(int arrayResId) {
        TypedArray array = getContext().getResources().obtainTypedArray(arrayResId);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        setColorSeeds(seeds);
    }

    public void setColorSeeds(int[] seeds) {
        colorSeeds = seeds;
        cacheColors();
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp;
        invalidate();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp;
        invalidate();
    }

    public void setBarMargin(float dp) {
        barMargin = dp;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    /**
     * Position of the colour on the bar, or -1 when the bar has no such colour.
     */
    public int getColorIndexPosition(int color) {
        return cachedColors.indexOf(color);
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    public int getColor() {
        return cachedColors.get(colorBarPosition);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        if (width > 0) {
            float fraction = Math.max(0f, Math.min(1f, event.getX() / width));
            setColorBarPosition(Math.round(fraction * maxPosition));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float density = getResources().getDisplayMetrics().density;
        float top = getHeight() / 2f - barHeight * density / 2f;
        float step = width / (float) (maxPosition + 1);
        for (int i = 0; i <= maxPosition; i++) {
            paint.setColor(cachedColors.get(i));
            canvas.drawRect(i * step, top, (i + 1) * step, top + barHeight * density, paint);
        }
        paint.setColor(getColor());
        canvas.drawCircle((colorBarPosition + 0.5f) * step, getHeight() / 2f, thumbHeight * density / 4f, paint);
    }

    /**
     * One colour per position, blended linearly between neighbouring seeds.
     */
    private void cacheColors() {
        cachedColors.clear();
        for (int i = 0; i <= maxPosition; i++) {
            float unit = maxPosition == 0 ? 0f : i / (float) maxPosition;
            cachedColors.add(colorAt(unit));
        }
    }

    private int colorAt(float unit) {
        if (colorSeeds.length == 1) return colorSeeds[0];
        float scaled = unit * (colorSeeds.length - 1);
        int index = Math.min((int) scaled, colorSeeds.length - 2);
        float p = scaled - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + p * (Color.alpha(to) - Color.alpha(from))),
                Math.round(Color.red(from) + p * (Color.red(to) - Color.red(from))),
                Math.round(Color.green(from) + p * (Color.green(to) - Color.green(from))),
                Math.round(Color.blue(from) + p * (Color.blue(to) - Color.blue(from))));
    }
}
