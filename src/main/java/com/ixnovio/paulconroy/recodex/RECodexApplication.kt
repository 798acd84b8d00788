package com.ixnovio.paulconroy.recodex

import android.app.Application

/**
 * Custom Application class that registers a custom
 * activity lifecycle tracker.
 */
class RECodexApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Registered once per process, so every activity's lifecycle events reach the tracker.
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
    }
}
