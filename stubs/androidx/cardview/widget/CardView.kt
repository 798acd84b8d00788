// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.cardview.widget

typealias CardView = android.support.v7.widget.CardView
