/*
 * Shows a profile detail screen: it inflates its layout and, when the header image view exists,
 * has Picasso fetch a fixed remote image into it asynchronously.
 */
package com.ixnovio.paulconroy.recodex.ui.profile_detail

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ixnovio.paulconroy.recodex.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_profile_detail.*

class ProfileDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_detail)

        ivProfileHeader?.let {
            Picasso.get().load("https://vignette.wikia.nocookie.net/residentevil/images/f/f3/JillValentine20.jpg/").into(it)
        }
    }
}
