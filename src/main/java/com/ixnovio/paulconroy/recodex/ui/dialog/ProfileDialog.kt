/*
 * Wraps a title-less, cancelable Dialog that init builds from layout_profile_dialog, with a
 * transparent window background and DialogAnimation. Each showDialogRes call loads a fixed remote
 * image into the header view with Picasso and then shows the dialog.
 */
package com.ixnovio.paulconroy.recodex.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import com.ixnovio.paulconroy.recodex.R
import com.squareup.picasso.Picasso

class ProfileDialog(private val context: Context): DialogInterface.OnCancelListener {
    private var isShow = false
    private val dialog = Dialog(context)
    private var ivProfileHeader: ImageView? = null

    override fun onCancel(dialog: DialogInterface) {
        isShow=false
    }

    fun showDialogRes() {
        isShow=true

        // If the layout has no ivProfileHeader, the dialog still shows, just without the image.
        ivProfileHeader?.let {
            Picasso
                .get()
                .load("https://vignette.wikia.nocookie.net/residentevil/images/f/f3/JillValentine20.jpg/")
                .into(it)
        }
        dialog.show()
    }
    fun dismissDialog() {
        dialog.dismiss()
    }

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // Back-press or outside-touch cancellation reaches onCancel, which clears isShow;
        // dismissDialog does not go through it.
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.layout_profile_dialog)

        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.windowAnimations = R.style.DialogAnimation
        }

        ivProfileHeader = dialog.findViewById(R.id.ivProfileHeader)
    }}
