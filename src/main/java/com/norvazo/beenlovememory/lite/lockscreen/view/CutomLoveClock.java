/*
 * Shows the time elapsed since the user's stored start date, split into years, months, weeks,
 * days, hours, minutes and seconds across seven text views. While the view is attached, a handler
 * runnable calls countup once a second to recompute every field, and detaching removes the pending
 * runnable. Only the two-argument constructor inflates the layout and binds the fields, so countup
 * needs a view built that way.
 */
package com.norvazo.beenlovememory.lite.lockscreen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvazo.beenlovememory.lite.R;

import unnamed.ElapsedTime;
import unnamed.UserConfigs;
import unnamed.UserConfigManager;
import unnamed.DateUtils;

public class CutomLoveClock extends FrameLayout {
    private Handler mHandler;
    private Runnable mRunnable;

    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.tvWeek)
    public TextView tvWeek;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvHours)
    public TextView tvHours;
    @BindView(R.id.tvMins)
    public TextView tvMins;
    @BindView(R.id.tvSecond)
    public TextView tvSecond;

    public CutomLoveClock(Context context) {
        super(context);
    }

    public CutomLoveClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this frame itself, then ButterKnife fills the fields through
        // CutomLoveClock_ViewBinding. Every bound ID must exist in lock_clock.
        View v = LayoutInflater.from(context).inflate(R.layout.lock_clock, this, true);
        ButterKnife.bind(this, v);
    }

    public CutomLoveClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    public void countup() {
        // Reads the user configs afresh on each call, so a changed start date shows at the next
        // tick.
        UserConfigs user = UserConfigManager.getInstance(getContext()).getUserConfigs();
        ElapsedTime date = DateUtils.printDifference(user.dateStart);
        // Concatenating with an empty string turns each count into text for setText.
        tvYear.setText("" + date.getYears());
        tvMonth.setText("" + date.getMonths());
        tvWeek.setText(""+date.getWeeks());
        tvDay.setText("" + date.getDays());
        tvHours.setText("" + date.getHours());
        tvMins.setText("" + date.getMins());
        tvSecond.setText("" + date.getSeconds());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                countup();
                invalidate();
                // Reposts itself, so it keeps ticking until onDetachedFromWindow removes it.
                mHandler.postDelayed(this, 1000);
            }
        };
        // The first update comes one second after attach. Until then the views keep the text from
        // the layout.
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach with no earlier attach, when neither the runnable nor the
        // handler has been set.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
