/*
 * Stand-in for the shape image view of the wave-loading view library (not served by any
 * registry): the picture shows only inside the opaque part of a shape drawable.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class ShapeImageView extends AppCompatImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mShape;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * The drawable whose opaque part frames the picture; 0 shows the whole picture.
     */
    public void setShape(int drawableRes) {
        mShape = drawableRes != 0 ? ContextCompat.getDrawable(getContext(), drawableRes).mutate() : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShape == null || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        int mask = canvas.saveLayer(0, 0, getWidth(), getHeight(), mMaskPaint);
        mShape.setBounds(0, 0, getWidth(), getHeight());
        mShape.draw(canvas);
        canvas.restoreToCount(mask);
        canvas.restoreToCount(layer);
    }
}
