/*
 * Builds a borderless, non-cancelable rate-the-app dialog that sends the user to the app's store
 * listing. The constructor inflates the layout and looks up its views once. showDialogRes then
 * wires the click handlers, applies the shared typeface and shows the window. The store link tries
 * the market: scheme first and falls back to a web address when no app handles it.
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
import android.view.Window
import android.widget.TextView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class RateAppDialog(private val context: Context) : DialogInterface.OnCancelListener {
    private var isShow: Boolean = false

    private var dialog = Dialog(context)
    private var tvTwitter: TextView
    private var btnConfirm: TextView
    private var tvCredit: TextView

    init {
        // Requested before setContentView, since Android only accepts window features before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_rate_app)
        dialog.window?.apply {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        // These lookups must follow setContentView, because before it the dialog has no views to
        // find.
        tvTwitter = dialog.findViewById(R.id.btnTwitter)
        btnConfirm = dialog.findViewById(R.id.btnConfirm)
        tvCredit = dialog.findViewById(R.id.text_view_credit)
    }

    /**
     * Since setCancelable(false) blocks back-press and outside-touch cancelling, this runs only
     * when cancel() is called on the dialog directly.
     */
    override fun onCancel(dialog: DialogInterface?) {
        isShow = false
    }

    fun showDialogRes() {
        isShow = true
        btnConfirm?.setOnClickListener { dismissDialog() }
        // The tvTwitter view's click opens the store listing through goToMarket.
        tvTwitter?.setOnClickListener { goToMarket() }
        tvCredit.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvTwitter.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        dialog.show()
    }

    private fun goToTwitter() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://twitter.com/sample_account")
        context.startActivity(intent)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    private fun goToMarket() {
        val applicationPackage: String = context.applicationContext.packageName
        val uri: Uri = Uri.parse("market://details?id=$applicationPackage")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$applicationPackage")
                )
            )
        }
    }
}
