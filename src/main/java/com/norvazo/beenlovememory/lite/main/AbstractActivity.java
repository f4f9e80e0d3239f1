/*
 * Base activity whose onCreate gives every subclass a crash handler, a full-screen untitled
 * window, its own layout, a screen report under its concrete class name and view binding.
 */
package com.norvazo.beenlovememory.lite.main;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import unnamed.CrashReporter;
import unnamed.Analytics;

public abstract class AbstractActivity extends AppCompatActivity {

    public abstract @LayoutRes
    int getLayoutId();

    /**
     * The handler is installed before super.onCreate, so failures in the rest of setup reach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Catch crash
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));

        super.onCreate(savedInstanceState);

        //Full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Follows the window feature request, which must precede content, and precedes binding,
        // which looks up views in this layout.
        setContentView(getLayoutId());

        Analytics.getInstance(this).trackScreen(this.getClass().getName());

        ButterKnife.bind(this);
    }


}
