/*
 * Callbacks the presenter uses to drive dialogs on the home screen.
 */
package com.ixnovio.paulconroy.recodex.ui.home

interface HomeView {
    fun presentUpdateToUser()
    fun requestToUpdateApp()
    fun checkAppCount()
}
