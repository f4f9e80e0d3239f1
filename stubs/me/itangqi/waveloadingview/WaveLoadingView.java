/*
 * Stand-in for the wave-loading view library (not served by any registry): a shape, given as a
 * drawable, filled from the bottom by a wave up to the progress value (0 to 100). The part above
 * the wave shows the shape in a pale tint of the border colour.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class WaveLoadingView extends View {
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mShape;
    private int mProgress = 50;
    private int mBorderColor = 0xFFE91E63;
    private int mWaveColor = 0xFFE91E63;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * The drawable whose opaque part is the shape; 0 draws a plain square.
     */
    public void setShape_type(int drawableRes) {
        mShape = drawableRes != 0 ? ContextCompat.getDrawable(getContext(), drawableRes).mutate() : null;
        invalidate();
    }

    public void setProgressValue(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setWaveColor(int color) {
        mWaveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        if (mShape != null) {
            mShape.setBounds(0, 0, w, h);
            mShape.setColorFilter(new PorterDuffColorFilter(mWaveColor, PorterDuff.Mode.SRC_IN));
            mShape.draw(canvas);
        } else {
            canvas.drawColor(mWaveColor);
        }
        // The part above the wave, painted over the shape only.
        float level = h * (1f - mProgress / 100f);
        float amplitude = h / 30f;
        Path empty = new Path();
        empty.moveTo(0, 0);
        empty.lineTo(0, level);
        for (int x = 0; x <= w; x += 4) {
            empty.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w));
        }
        empty.lineTo(w, 0);
        empty.close();
        mEmptyPaint.setColor(ColorUtils.blendARGB(mBorderColor, Color.WHITE, 0.6f));
        canvas.drawPath(empty, mEmptyPaint);
        canvas.restoreToCount(layer);
    }
}
