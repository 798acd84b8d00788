/*
 * Builds a title-less dialog from the dialog_update_app layout that cannot be dismissed by back
 * press and offers a way to open this app's store listing. The constructor inflates the layout and
 * looks up the three views. showDialogRes must be called to attach the click handlers, apply the
 * typeface and display it. Confirm dismisses the dialog, and the other button launches a market
 * intent that falls back to the web store page. isShow is set on show and cleared only through the
 * cancel callback.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class UpdateAppDialog(private val context: Context) : OnCancelListener {

    private val dialog: Dialog
    /**
     * Set true by showDialogRes and back to false in onCancel.
     */
    private var isShow = false
    private var tvTwitter: TextView
    private var btnConfirm: TextView
    private var tvCredit: TextView

    init {
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancel disabled, the back key does not close the dialog, so btnConfirm is the usual
        // way out.
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_update_app)

        // The window can be null, so the transparent background and the animation style are
        // applied only when it exists.
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.windowAnimations = R.style.DialogAnimation
        }

        // The Button is stored in a TextView field, which compiles because Button extends
        // TextView; the cast throws if the id is missing from the layout.
        tvTwitter = dialog.findViewById<View>(R.id.btnTwitter) as Button
        btnConfirm = dialog.findViewById<View>(R.id.btnConfirm) as Button
        tvCredit = dialog.findViewById<View>(R.id.tvCredit) as TextView
    }

    override fun onCancel(dialog: DialogInterface) {
        isShow = false
    }

    public fun showDialogRes() {
        isShow = true
        if (btnConfirm != null) {
            // Each call sets the listeners again, replacing any set by an earlier call.
            btnConfirm.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    dismissDialog()
                }
            })
        }
        if (tvTwitter != null) {
            // Despite the view's id, tapping it opens the store listing via goToMarket.
            tvTwitter.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {

                    goToMarket()
                }
            })
        }

        tvCredit.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvTwitter.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        dialog.show()
    }


    private fun goToTwitter(){
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://social.example/artist")
        context.startActivity(i)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    private fun goToMarket(){
        val context = context.applicationContext
        val packageName = context.packageName
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store activity from staying in the history stack once the user
        // leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            this.context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No market app installed, fall back to the store web page
            this.context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
