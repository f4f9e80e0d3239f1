/*
 * Shows the current time as hours and minutes in a TextView, refreshed at each full second while
 * the view is attached to a window. Attaching registers a settings observer, refreshes the format
 * and starts a tick that reschedules itself on a handler. Detaching sets the stop flag and
 * unregisters the observer. The format string is the state the observer and the tick share: the
 * observer rewrites it and each tick reads it.
 */
package com.norvazo.beenlovememory.lite.lockscreen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

@SuppressLint("AppCompatCustomView")
public class CustomDigitalClock extends TextView {
    /**
     * Holds the time of the last tick. isAM reads it, so before the first tick it holds the time
     * the view was built.
     */
    public Calendar mCalendar;
    private final static String FORMAT_12 = "h:mm";
    private final static String FORMAT_24 = "k:mm";
    /**
     * Chosen by setFormat from the system 24-hour setting. It is read again on every tick, so a
     * change applies at the next tick.
     */
    public String mFormat;
    private FormatChangeObserver mFormatChangeObserver;

    private Runnable mTicker;
    private Handler mHandler;

    /**
     * Set on detach so that a pending tick returns without drawing or scheduling another. It is
     * cleared on attach.
     */
    private boolean mTickerStopped = false;

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    private void initClock(Context context) {
        if (mCalendar == null)
            mCalendar = Calendar.getInstance();

        mFormatChangeObserver = new FormatChangeObserver();

        setFormat();
    }

    private void setFormat() {
        // Called at construction, on attach and on each settings change, so a change made while
        // the view was detached is picked up when it is attached again.
        mFormat = get24HourMode() ? FORMAT_24 : FORMAT_12;
    }

    public boolean isAM() {
        return mCalendar.get(Calendar.AM_PM) == Calendar.AM;
    }

    @Override
    public void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // While attached, watches all of Settings.System, descendants included, so a change to the
        // 24-hour setting picks a new format that the next tick uses.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        setFormat();
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) return;
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(mFormat, mCalendar));
                invalidate();
                // Uses uptime because postAtTime takes a time on that clock. For example, now
                // 12345 is 345 ms into its second, so next is 13000; now 12000 also gives 13000, a
                // full second later.
                long now = SystemClock.uptimeMillis();
                // schedule the next tick at the start of the next full second
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        // Runs the first tick at once, so the text is set on attach instead of up to a second
        // later.
        mTicker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    public class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            // The handler ties onChange to the looper of the thread that built the observer, which
            // is the thread that built the view.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }
}
