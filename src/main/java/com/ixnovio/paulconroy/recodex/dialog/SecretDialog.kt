/*
 * Shows a non-cancelable dialog revealing a collected item, paired with a half-second vibration
 * and a one-shot sound. showDialogRes loads the image with Picasso, styles the text, vibrates,
 * starts the audio and then shows the window. Its only button dismisses the dialog. The audio
 * player is created on each call and releases itself when playback finishes.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class SecretDialog(private val context: Context) : DialogInterface.OnCancelListener {
    private var isShow: Boolean = false

    private var dialog = Dialog(context)
    private var tvCredit: TextView
    private var btnConfirm: TextView
    private var ivAsset: ImageView

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_secret)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        btnConfirm = dialog.findViewById(R.id.btnCollect)
        tvCredit = dialog.findViewById(R.id.text_view_credit)
        ivAsset = dialog.findViewById(R.id.ivAsset)
    }

    override fun onCancel(dialog: DialogInterface?) {
        isShow = false
    }

    fun showDialogRes() {
        // Fetched on every call and cast directly; the 500 passed to vibrate below is in
        // milliseconds.
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        isShow = true
        btnConfirm?.setOnClickListener { dismissDialog() }
        // Picasso loads the drawable asynchronously, so the image may fill in just after the
        // dialog appears.
        Picasso.get().load(R.drawable.ic_maiden_medallion).into(ivAsset)
        btnConfirm.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        tvCredit.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        v.vibrate(500)

        // Declared as a var so the listener can clear it; getAudioPlayer may return null, in which
        // case no sound plays.
        var player: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(R.raw.secret_sound, context)
        player?.let {
            it.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // Releasing at STATE_ENDED frees the player once the clip finishes, and
                        // nulling the captured reference turns any repeated end event into a
                        // no-op.
                        Player.STATE_ENDED -> {
                            player?.release()
                            player = null
                        }
                    }
                }
            })
            // Starts playback as soon as the player is ready, without waiting for a later call.
            player?.playWhenReady = true
        }
        dialog.show()
    }

    private fun dismissDialog() {
        dialog.dismiss()
    }
}
