package com.ixnovio.paulconroy.recodex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

/**
 * Counts the app's started activities: the background music starts when the app comes to the front
 * and stops when its last activity leaves.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var numStarted = 0

    override fun onActivityStarted(activity: Activity) {
        if (numStarted == 0) {
            GeneralUtil.startBackground(activity.applicationContext)
        }
        numStarted++
    }

    override fun onActivityStopped(activity: Activity) {
        numStarted--
        if (numStarted == 0) {
            GeneralUtil.stopBackgroundAudio()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
