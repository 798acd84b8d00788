/*
 * Marker interface for the splash screen's view; it declares no members.
 */
package com.ixnovio.paulconroy.recodex.ui.splash

interface SplashView {

}
