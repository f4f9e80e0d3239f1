/*
 * Stand-in for the heart-beat view library (not served by any registry): a heart that pulses at a
 * given beat rate. start() starts the beating. Its colour is the ImageView's colour filter.
 */
package com.scottyab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HeartBeatView extends AppCompatImageView {
    private long mBeatDuration = 1000;
    private ObjectAnimator mBeat;

    public HeartBeatView(Context context) {
        this(context, null);
    }

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Path heart = new Path();
        heart.moveTo(50, 90);
        heart.cubicTo(10, 60, 0, 35, 15, 18);
        heart.cubicTo(28, 4, 45, 10, 50, 25);
        heart.cubicTo(55, 10, 72, 4, 85, 18);
        heart.cubicTo(100, 35, 90, 60, 50, 90);
        heart.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(heart, 100, 100));
        drawable.getPaint().setColor(Color.RED);
        drawable.setIntrinsicWidth(100);
        drawable.setIntrinsicHeight(100);
        setImageDrawable(drawable);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * One beat lasts 60000 / bpm milliseconds.
     */
    public void setDurationBasedOnBPM(int bpm) {
        if (bpm > 0) {
            mBeatDuration = 60000L / bpm;
        }
    }

    public void start() {
        if (mBeat != null) {
            mBeat.cancel();
        }
        mBeat = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.8f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.8f));
        mBeat.setDuration(mBeatDuration / 2);
        mBeat.setRepeatCount(ValueAnimator.INFINITE);
        mBeat.setRepeatMode(ValueAnimator.REVERSE);
        mBeat.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mBeat != null) {
            mBeat.cancel();
        }
        super.onDetachedFromWindow();
    }
}
