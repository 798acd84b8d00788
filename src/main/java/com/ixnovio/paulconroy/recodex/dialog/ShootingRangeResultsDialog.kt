/*
 * Shows the end-of-round results for a shooting-gallery run and computes the final score with an
 * optional combo bonus. The player can then save the score locally or upload it under a display
 * name. The constructor inflates the layout, keeps the upload button disabled until the name field
 * has text, and prefills the name remembered from the last upload. showDialogRes fills in the
 * stats, stores the total in totalScore and binds both buttons to ShootingGalleryActivity
 * callbacks that read that field when clicked. Neither button dismisses the dialog; closing it is
 * left to dismissDialog.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery.ShootingGalleryActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

@Suppress("DEPRECATION")
class ShootingRangeResultsDialog(
    private val context: Context,
    private val activity: ShootingGalleryActivity
) :
    DialogInterface.OnCancelListener {
    /**
     * Final score including comboBonus; rewritten on every showDialogRes and read by the click
     * handlers only when they fire.
     */
    private var totalScore: Long = 0L
    private var comboBonus: Int = 0
    private var isShow: Boolean = false

    private var dialog = Dialog(context)
    private var btnDismiss: TextView
    private var btnUpload: TextView
    private var tvTitle: TextView
    private var tvDescription: TextView
    private var tvScore: TextView
    private var tvStage: TextView
    private var tvTargets: TextView
    private var etDisplayName: EditText
    private var tvCombo: TextView
    private var tvMaxCombo: TextView
    private var llResultsContainer: LinearLayoutCompat

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_shooting_range_results)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        btnDismiss = dialog.findViewById(R.id.btnDismiss)
        // Starts disabled so an empty name cannot be uploaded, and the TextWatcher below turns it
        // on. The Button is stored as a TextView, which it extends.
        btnUpload = dialog.findViewById<Button>(R.id.btnUpload).apply {
            isEnabled = false
        }
        tvTitle = dialog.findViewById(R.id.text_view_title)
        tvDescription = dialog.findViewById(R.id.tvDescription)
        tvScore = dialog.findViewById(R.id.tvScore)
        tvStage = dialog.findViewById(R.id.tvStage)
        tvTargets = dialog.findViewById(R.id.tvTargets)
        // btnUpload must already be assigned above, because this watcher reads it.
        etDisplayName = dialog.findViewById<EditText>(R.id.etDisplayName).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Here, text is the EditText's own content through the apply receiver. Empty text
                // disables the button and dims it to half opacity; otherwise it is enabled at full
                // opacity.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    btnUpload.isEnabled = text.isNotEmpty()
                    if (!btnUpload.isEnabled) {
                        btnUpload.alpha = 0.5f
                    } else {
                        btnUpload.alpha = 1f
                    }
                }
            })

        }
        // The prefill runs after the watcher is attached, so setting a stored name fires
        // onTextChanged and enables upload at once. With null, the field stays empty and upload
        // stays disabled.
        val leaderboardUserName: String? = GeneralUtil.getLeaderboardName(context)
        if (leaderboardUserName != null) {
            etDisplayName.setText(leaderboardUserName)
        }
        tvCombo = dialog.findViewById(R.id.tvCombo)
        tvMaxCombo = dialog.findViewById(R.id.tvMaxCombo)
        llResultsContainer = dialog.findViewById(R.id.llResultsContainer)
    }

    override fun onCancel(dialog: DialogInterface?) {
        isShow = false
    }

    @SuppressLint("SetTextI18n")
    fun showDialogRes(score: Long = 0, combo: Int = 0, maxTargets: Int = 0, targetsHit: Int = 0) {
        isShow = true
        tvTitle.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        llResultsContainer.visibility = View.VISIBLE
        tvTitle.text = "RESULTS"
        tvDescription.text = ""
        tvCombo.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvScore.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvStage.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvTargets.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvMaxCombo.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvTargets.text =
            "Targets Hit: ${targetsHit}/$maxTargets"
        // The bonus applies only when combo equals maxTargets. With maxTargets 20, combo 20 and
        // score 12000, the total is 17000; with combo 19 it is 12000 and the bonus line is hidden.
        // With all defaults, 0 equals 0, so the total is 5000.
        if (maxTargets == combo) {
            tvMaxCombo.visibility = View.VISIBLE
            tvMaxCombo.text = "Max Combo Bonus: +5000"
            comboBonus = 5000
        } else {
            tvMaxCombo.visibility = View.GONE
            // Reset explicitly so that a bonus from an earlier showing does not carry over.
            comboBonus = 0
        }
        tvCombo.text =
            "Max Combo: $combo"
        totalScore = score + comboBonus
        tvScore.text = "Total: $totalScore"
        // Both handlers read totalScore when clicked, so they use the value from the latest
        // showDialogRes.
        btnDismiss.setOnClickListener { activity.saveRecord(totalScore) }
        btnUpload.setOnClickListener {
            activity.apply {
                // Reached only with a non-empty name, since the button is disabled otherwise. The
                // name is stored before uploadScore runs, so the next results dialog prefills it.
                etDisplayName.text?.toString()?.let {
                    GeneralUtil.setLeaderboardName(context, it)
                    uploadScore(
                        it,
                        totalScore
                    )
                }
            }
        }
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }
}
