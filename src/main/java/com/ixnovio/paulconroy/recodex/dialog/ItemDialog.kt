/*
 * Shows a details dialog for one Item. The constructor builds a title-less, non-cancelable Dialog
 * with the dialog_item layout, and showDialogRes fills it from the item before showing it. The
 * item's fields decide which button row appears, whether the location row shows, and where the
 * image comes from. The Examine button opens NoArRenderActivity through the optional activity,
 * passing the item's model and fixed render bounds. When withSound is set and the stored sound
 * preference allows it, showing also vibrates and plays a one-shot sound.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.ui.no_ar_render.NoArRenderActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

/**
 * activity is used only to start the render screen, so without it the Examine button does nothing;
 * gameTitle is sent to that screen as the nameJpn extra.
 */
class ItemDialog(
    private val context: Context,
    private val item: Item,
    private val withSound: Boolean = false,
    private val activity: Activity? = null,
    val gameTitle: String = ""
) : DialogInterface.OnCancelListener {
    var isShow = false
    private val dialog = Dialog(context)
    private var render = ""
    /**
     * Both bounds stay fixed and are sent as float extras on every Examine tap.
     */
    private var renderMax: Float = 3F
    private var renderMin: Float = 1.99F

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_item)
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
     * Declared after init, so the content view is already set when these lookups run.
     */
    private var btnConfirm: TextView = dialog.findViewById(R.id.btnConfirm)
    private var btnDismiss: TextView = dialog.findViewById(R.id.btnDismiss)
    private var tvDescription: TextView = dialog.findViewById(R.id.tvDescription)
    private var tvItemLocation: TextView = dialog.findViewById(R.id.tvItemLocation)
    private var tvLocation: TextView = dialog.findViewById(R.id.tvLocation)
    private var rlLocation: RelativeLayout = dialog.findViewById(R.id.rlLocation)
    private var tvItemTitle: TextView = dialog.findViewById(R.id.tvItemTitle)
    private var llTwoButtonLayout: LinearLayout = dialog.findViewById(R.id.llTwoButtonLayout)
    private var llSingleButtonLayout: LinearLayout = dialog.findViewById(R.id.llSingleButtonLayout)
    private var btnExamine: TextView = dialog.findViewById(R.id.btnExamine)
    private var vDivider: View = dialog.findViewById(R.id.vDivider)
    private var vItemDiv: View = dialog.findViewById(R.id.vItemDiv)
    private var ivAsset: ImageView = dialog.findViewById(R.id.ivAsset)

    fun showDialogRes() {
        isShow = true

        // A non-blank assetModel selects the two-button row; otherwise the single-button row is
        // shown.
        if (item.assetModel != null && !item.assetModel.isNullOrBlank()) {
            llSingleButtonLayout.visibility = View.GONE
            llTwoButtonLayout.visibility = View.VISIBLE
        } else {
            llSingleButtonLayout.visibility = View.VISIBLE
            llTwoButtonLayout.visibility = View.GONE
        }

        btnConfirm.setOnClickListener {
            dismissDialog()
        }

        btnDismiss.setOnClickListener {
            dismissDialog()
        }

        // The location row, its label and the divider all follow the same rule: they are shown
        // only for a non-null, non-blank location.
        rlLocation.visibility = if (item.location != null && item.location.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Text is set for any non-null location, even a blank one whose row stays hidden.
        item.location?.let { tvLocation.text = it }

        tvItemLocation.visibility = if (item.location != null && item.location.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        vItemDiv.visibility = if (item.location != null && item.location.isNotBlank()) {
            View.VISIBLE
        } else { View.GONE }

        // Image source order: first a non-blank assetLink URL, then a nonzero itemAsset drawable
        // resource, then assetUrl read as a string resource id whose value is loaded as a URL.
        // With none of these, the view keeps whatever the layout gives it.
        if (!item.assetLink.isNullOrBlank()) {
            Picasso.get()
                .load(item.assetLink)
                .fit()
                .centerInside()
                .into(ivAsset)
        } else if(item.itemAsset != 0) {
            ivAsset.setImageDrawable(ContextCompat.getDrawable(ivAsset.context, item.itemAsset))
        }else {
            item.assetUrl?.let {
                val loadedItem = ivAsset.context.resources.getString(it)
                Picasso.get()
                    .load(loadedItem)
                    .fit()
                    .centerInside()
                    .into(ivAsset)
            }
        }

        // Easter egg
        if (item.itemName == "Broken Butterfly" && (!GeneralUtil.getIsSerenityUnlocked(ivAsset.context))) {
            // The listener is attached only for an item with exactly this name, and only while
            // GeneralUtil reports the flag as not unlocked.
            ivAsset.setOnClickListener {
                val toast = Toast.makeText(ivAsset.context, "H A N", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        btnExamine.typeface = GeneralUtil.getResidentEvilFileTypeFace(btnExamine.context)

        btnExamine.setOnClickListener {
            val intent = Intent(btnExamine.context, NoArRenderActivity::class.java).apply {
                putExtra("render", item.assetModel)
                putExtra("renderMax", renderMax)
                putExtra("renderMin", renderMin)
                putExtra("name", item.itemName)
                putExtra("nameJpn", gameTitle)
            }
            // With activity null, the intent is built but never started and no transition runs.
            activity?.startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }

        tvDescription.text = item.itemDescription
        tvItemTitle.text = item.itemName
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        btnDismiss.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvDescription.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvItemTitle.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)

        // Feedback runs only when the caller asked for sound and isSoundOff is false; the
        // vibration lasts 500 ms.
        if (withSound && !context.isSoundOff()) {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(500)

                // Release the player once playback has ended
                var player: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(R.raw.secret_sound, context)

                // player is a local var captured and changed by the listener, so after capture the
                // compiler no longer smart-casts it, which is why the !! follows. On STATE_ENDED
                // the listener releases the player and clears the reference, so a later callback
                // finds null and does not release it twice.
                if (player != null) {
                    player.addListener(object : Player.EventListener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            if (playbackState == Player.STATE_ENDED) {
                                player?.release()
                                player = null
                            }
                        }})
                    player!!.playWhenReady = true
                }
        }

        dialog.show()
    }

    private fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * A missing preference reads as false, so sound stays on until IS_SOUND_OFF is stored as true.
     */
    private fun Context.isSoundOff(): Boolean {
        return getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).getBoolean("IS_SOUND_OFF", false)
    }

}
