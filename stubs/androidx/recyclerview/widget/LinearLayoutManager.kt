// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.recyclerview.widget

typealias LinearLayoutManager = android.support.v7.widget.LinearLayoutManager
typealias GridLayoutManager = android.support.v7.widget.GridLayoutManager
typealias LinearSnapHelper = android.support.v7.widget.LinearSnapHelper
