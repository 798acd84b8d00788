/*
 * Declares the splash presenter's two start-up tasks.
 */
package com.ixnovio.paulconroy.recodex.ui.splash

interface SplashPresenter {

    fun UUIDcheck()

    fun checkForUpdates()
}
