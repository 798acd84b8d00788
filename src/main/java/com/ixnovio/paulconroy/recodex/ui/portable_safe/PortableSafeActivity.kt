/*
 * Hosts a screen that only inflates the portable safe layout and has no logic of its own.
 */
package com.ixnovio.paulconroy.recodex.ui.portable_safe

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnovio.paulconroy.recodex.R

class PortableSafeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portable_safe)
    }
}
