/*
 * Application subclass whose startup runs only the default framework initialization.
 */
package com.valritia.application;

import android.app.Application;

public class GlobalContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
