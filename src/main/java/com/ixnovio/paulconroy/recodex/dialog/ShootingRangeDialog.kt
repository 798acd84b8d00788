/*
 * Shows the shooting-gallery menu dialog, where the player picks a stage and the choice goes back
 * to the owning ShootingGalleryMainActivity. The constructor inflates a borderless, non-cancelable
 * layout and resolves its views. showDialogRes binds each stage button to activity.startGame with
 * a level key, restyles the text and shows the dialog. Starting a stage does not dismiss the
 * dialog here; only btnConfirm closes it.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery_main_menu.ShootingGalleryMainActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

@Suppress("DEPRECATION")
class ShootingRangeDialog(
    private val context: Context,
    private val activity: ShootingGalleryMainActivity
) :
    DialogInterface.OnCancelListener {
    private var stage: Int = 0
    private var isShow: Boolean = false

    private var dialog = Dialog(context)
    private var btnConfirm: TextView
    private var btnStage1A: Button
    private var btnStage1B: Button
    private var btnStage1C: Button
    private var tvTitle: TextView
    private var tvDescription: TextView
    private var tvStageDescription: TextView

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        // setContentView comes after requestWindowFeature and before every findViewById, and both
        // depend on that order.
        dialog.setContentView(R.layout.dialog_shooting_range)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        btnConfirm = dialog.findViewById(R.id.btnConfirm)
        btnStage1A = dialog.findViewById(R.id.btnStage1A)
        btnStage1B = dialog.findViewById(R.id.btnStage1B)
        btnStage1C = dialog.findViewById(R.id.btnStage1C)
        tvTitle = dialog.findViewById(R.id.text_view_title)
        tvDescription = dialog.findViewById(R.id.tvDescription)
        tvStageDescription = dialog.findViewById(R.id.tvStageDescription)
    }

    /**
     * With setCancelable(false), this fires only when cancel() is called on the dialog directly.
     */
    override fun onCancel(dialog: DialogInterface?) {
        isShow = false
    }

    @SuppressLint("SetTextI18n")
    fun showDialogRes() {
        isShow = true
        // Listeners are reassigned on each call, so showing the dialog again replaces the handlers
        // rather than stacking them.
        btnConfirm.setOnClickListener { dismissDialog() }
        // The string is a level key passed unchanged to startGame: btnStage1A maps to "level_1_a"
        // and btnStage1B to "level_1_b".
        btnStage1A.setOnClickListener { activity.startGame("level_1_a") }
        btnStage1B.setOnClickListener { activity.startGame("level_1_b") }
        tvTitle.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvStageDescription.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        // The title is blanked on every show, overriding whatever text the layout supplies.
        tvTitle.text = ""
        tvDescription.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvDescription.text = "Shoot the pirates to earn points!\nWatch out for the sailors!"
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }
}
