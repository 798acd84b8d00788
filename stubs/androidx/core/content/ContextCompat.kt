// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.core.content

typealias ContextCompat = android.support.v4.content.ContextCompat
