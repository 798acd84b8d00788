/*
 * Contract for starting the home screen's update check.
 */
package com.ixnovio.paulconroy.recodex.ui.home

interface HomePresenter {
    fun checkForUpdateMessage()
}
