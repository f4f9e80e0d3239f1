package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the activity it happened in, then hands it to the handler that
 * was in place before, so the process still ends as it would have.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final String mScreen;
    private final Thread.UncaughtExceptionHandler mPrevious;

    public CrashReporter(Activity activity) {
        mScreen = activity.getClass().getName();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Each activity installs one; chaining to an earlier reporter would log a crash once per
        // activity ever created.
        mPrevious = previous instanceof CrashReporter ? ((CrashReporter) previous).mPrevious : previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashReporter", "crash in " + mScreen + " on " + thread.getName(), throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
