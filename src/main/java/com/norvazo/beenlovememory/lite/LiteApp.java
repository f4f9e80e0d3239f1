/*
 * Application subclass that hands itself to AppInitializer.init when the process starts.
 */
package com.norvazo.beenlovememory.lite;

import androidx.multidex.MultiDexApplication;

import unnamed.AppInitializer;

public class LiteApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
