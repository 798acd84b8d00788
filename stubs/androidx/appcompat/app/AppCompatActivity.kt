// Stand-in for androidx (not served): hands on to the Android support library 28.0.0.
package androidx.appcompat.app

typealias AppCompatActivity = android.support.v7.app.AppCompatActivity
