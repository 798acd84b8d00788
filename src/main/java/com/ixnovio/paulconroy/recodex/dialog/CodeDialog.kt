/*
 * Shows a dialog where the user cycles three buttons through fixed label lists to build a code,
 * then submits it with the button held in tvTwitter. Construction sets up the window and content
 * view first, then looks up the views; showDialogRes attaches the listeners and shows the dialog.
 * On submit, the three labels are joined, checked against Constants.CODE_LIST, and a select or
 * error sound plays unless the sound preference is off. A recognized code then opens the matching
 * dialog on the SettingsActivity. The label indices are fields, so the chosen code stays in place
 * when the same instance is dismissed and shown again.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity
import com.ixnovio.paulconroy.recodex.util.Constants
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

/**
 * Acts as its own cancel listener so that it can reset isShow whenever the dialog is cancelled.
 */
class CodeDialog(private val context: Context, private val activity: SettingsActivity) : DialogInterface.OnCancelListener {

    /**
     * Created in a field initializer so that it already exists when the init block below
     * configures it.
     */
    private val dialog = Dialog(context)

    init {
        with(dialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches will not cancel the dialog, so onCancel runs only
            // when something calls cancel directly.
            setCancelable(false)
            setOnCancelListener(this@CodeDialog)
            setContentView(R.layout.dialog_code)

            // The transparent background lets the layout's own shape show through, and the style
            // sets the enter and exit animation.
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.attributes.windowAnimations = R.style.DialogAnimation
            }
        }
    }

    /**
     * These lookups must stay below the init block, because Kotlin runs initializers in the order
     * they are declared. Placed earlier, they would run before setContentView and find no views.
     */
    private val tvTwitter: TextView = dialog.findViewById<View>(R.id.btnTwitter) as Button
    private val btnConfirm: TextView = dialog.findViewById<View>(R.id.btnConfirm) as Button
    private val tvCredit: TextView = dialog.findViewById(R.id.tvCredit)
    private val btnCode1: Button = dialog.findViewById(R.id.btnCode1)
    private val btnCode2: Button = dialog.findViewById(R.id.btnCode2)
    private val btnCode3: Button = dialog.findViewById(R.id.btnCode3)
    private var isShow : Boolean = false
    /**
     * Each index selects the current label from its button's list in Constants, and each starts at
     * the first entry.
     */
    private var btnIndex1 = 0
    private var btnIndex2 = 0
    private var btnIndex3 = 0

    override fun onCancel(dialog: DialogInterface?) {
        isShow = false
    }

    /**
     * Every call sets the typefaces and listeners again and restores each label from its saved
     * index before showing the dialog.
     */
    fun showDialogRes(): Unit {
        isShow = true
        btnConfirm?.setOnClickListener {
            dismissDialog()
        }
        // The "Twitter" button submits the entered code
        tvTwitter.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            setOnClickListener {

                playConfirmSound(context)
            }
        }

        tvCredit.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@CodeDialog.context)
        }

        tvTwitter.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@CodeDialog.context)
        }

        btnConfirm.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@CodeDialog.context)
        }

        btnCode1.apply {
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(context)
            setText(Constants.BUTTON_1_LIST[btnIndex1])
            setOnClickListener {
                playMoveSound(context)
                // The index wraps to the start of the list: with a list of 3 labels, a click at
                // index 2 goes to 3, which equals the size, so it resets to 0.
                btnIndex1 += 1
                if(btnIndex1 == Constants.BUTTON_1_LIST.size){
                    btnIndex1 = 0
                }

                setText(Constants.BUTTON_1_LIST[btnIndex1])
            }
        }
        btnCode2.apply {
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(context)
            setText(Constants.BUTTON_2_LIST[btnIndex2])
            setOnClickListener {
                playMoveSound(context)
                btnIndex2 += 1
                if(btnIndex2 == Constants.BUTTON_2_LIST.size){
                    btnIndex2 = 0
                }

                setText(Constants.BUTTON_2_LIST[btnIndex2])
            }
        }
        btnCode3.apply {
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(context)
            setText(Constants.BUTTON_3_LIST[btnIndex3])
            setOnClickListener {
                playMoveSound(context)
                btnIndex3 += 1
                if(btnIndex3 == Constants.BUTTON_3_LIST.size){
                    btnIndex3 = 0
                }

                setText(Constants.BUTTON_3_LIST[btnIndex3])
            }
        }
        dialog.show()
    }

    private fun goToTwitter() {
        val twitter = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sample_profile"))
        context.startActivity(twitter)
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    private fun playMoveSound(context: Context){
        if (isSoundOff(context)) {
            return
        }
        // A new player is made for each click, so rapid clicks can overlap sounds.
        var soundPlayer: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(R.raw.re_cursor_move, context)
        soundPlayer?.let { player ->
            player.volume = 0.2F
            // The player is released once playback reaches STATE_ENDED. Clearing the captured
            // variable makes the null-safe release call do nothing on any later state change.
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED){
                        soundPlayer?.release()
                        soundPlayer = null
                    }
                }
            })
            player.playWhenReady = true
        }
    }

    private fun playConfirmSound(context: Context){
        // The submitted code is the three labels joined in button order, so labels reading P, B
        // and C form "PBC".
        var btnText = "${btnCode1.text}${btnCode2.text}${btnCode3.text}"
        val codeMatch = Constants.CODE_LIST.contains(btnText)

        // The sound is chosen before the sound preference is read, so the preference only decides
        // whether a player is made.
        val soundId = if(codeMatch){
            R.raw.re_cursor_select
        }
        else{
            R.raw.re_cursor_error
        }

        // With sound off no player is made, but the code is still checked and dispatched below.
        var soundPlayer: SimpleExoPlayer? = if (isSoundOff(context)) null else GeneralUtil.getAudioPlayer(soundId, context)
        soundPlayer?.let { player ->
            player.volume = 0.2F
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED){
                        soundPlayer?.release()
                        soundPlayer = null
                    }
                }
            })
            player.playWhenReady = true


        }
        if(codeMatch){
            // Only these five codes open a dialog. A code that is in CODE_LIST but missing here
            // only plays the select sound.
            when(btnText){
                "PBC" -> {
                    activity.showDistantMemoriesDialog()
                }
                "CVX" -> {
                    activity.showHunkDialog()
                }
                "ROE" -> {
                    activity.showRoeDialog()
                }
                "HAN" -> {
                    activity.showSerenityDialog()
                }
                "RE2" -> {
                    activity.showTofuDialog()
                }
            }
        }

    }

    /**
     * If the preference has never been written, the default of false keeps sounds on.
     */
    private fun isSoundOff(context: Context): Boolean {
        val prefs = context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE)
        return prefs.getBoolean("IS_SOUND_OFF", false)
    }

}
