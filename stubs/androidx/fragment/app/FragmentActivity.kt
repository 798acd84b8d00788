// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.fragment.app

typealias FragmentActivity = android.support.v4.app.FragmentActivity
typealias FragmentManager = android.support.v4.app.FragmentManager
