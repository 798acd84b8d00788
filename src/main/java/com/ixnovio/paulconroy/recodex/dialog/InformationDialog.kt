/*
 * Shows an information dialog. The constructor builds a title-less, non-cancelable Dialog with a
 * transparent window background and the DialogAnimation style, and the view fields are then looked
 * up in that layout. showDialogRes wires the buttons, applies the GeneralUtil typeface and update
 * message, and shows the dialog; dismissDialog closes it.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.TextView

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class InformationDialog(private val context: Context) : DialogInterface.OnCancelListener {
    private var isShow = false
    private val dialog = Dialog(context)

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_information)
        val window = dialog.window

        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        isShow = false
    }

    /**
     * These lookups run after the init block because Kotlin runs initializers in declaration
     * order; declared above it, findViewById would search a dialog that has no content view yet.
     */
    private var tvTwitter: TextView = dialog.findViewById(R.id.btnTwitter)
    private var btnConfirm: TextView = dialog.findViewById(R.id.btnConfirm)
    private var tvCredit: TextView = dialog.findViewById(R.id.btnCredit)
    private var tvSecret: TextView = dialog.findViewById(R.id.btnSecret)
    private var tvInformation: TextView = dialog.findViewById(R.id.tvInformation)

    fun showDialogRes() {
        isShow = true
        btnConfirm.setOnClickListener {
            dismissDialog()
        }

        tvTwitter.setOnClickListener {
            goToTwitter()
        }

        // The secret button is hidden once GeneralUtil reports the unlock flag as set, and shown
        // otherwise.
        tvSecret.visibility =
            if (GeneralUtil.getIsDMUnlocked(tvSecret.context)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        tvInformation.typeface = GeneralUtil.getResidentEvilFileTypeFace(tvInformation.context)

        // A blank update message gives empty text rather than keeping whitespace.
        tvInformation.text =
            if (GeneralUtil.getAppUpdateMessage(tvInformation.context).isNotBlank()) {
                GeneralUtil.getAppUpdateMessage(tvInformation.context)
            } else ""

        tvCredit.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvTwitter.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        dialog.show()
    }

    private fun goToTwitter() {
        // If no installed app can open the link, the exception is swallowed and the tap does
        // nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_dev"))
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            // Let's not crash
        }
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

}
