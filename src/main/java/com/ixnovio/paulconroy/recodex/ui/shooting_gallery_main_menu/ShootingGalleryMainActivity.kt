/*
 * Main menu for the shooting gallery, with start, leaderboard, info and back controls plus a
 * welcome sound. onCreate styles the labels, wires each control and schedules soundThread on
 * soundHandler 500 ms later. Start opens a ShootingRangeDialog. startGame cancels pending sound,
 * dismisses that dialog and launches ShootingGalleryActivity with the stage as an extra. onDestroy
 * clears soundHandler so the delayed sound cannot run after the screen is gone.
 */
package com.ixnovio.paulconroy.recodex.ui.shooting_gallery_main_menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.dialog.ShootingRangeDialog
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity
import com.ixnovio.paulconroy.recodex.ui.leaderboard.LeaderboardActivity
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery.ShootingGalleryActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import kotlinx.android.synthetic.main.activity_shooting_gallery_main.*

class ShootingGalleryMainActivity : AppCompatActivity() {

    // Held so startGame can dismiss the dialog that showStageDialog opened; each showStageDialog
    // call replaces it with a new instance.
    var dialog : ShootingRangeDialog? = null

    private var bgPlayer: SimpleExoPlayer? = null
    // Created with no looper argument, so it posts to the thread that builds the activity, and
    // soundThread runs there.
    private val soundHandler = Handler()
    private var returnInvoked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shooting_gallery_main)

        tvTitle?.typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@ShootingGalleryMainActivity)
        tvSubtitle?.typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@ShootingGalleryMainActivity)

        tvStart?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@ShootingGalleryMainActivity)

            setOnClickListener {
                showStageDialog()
            }
        }

        rlBack?.setOnClickListener {
            returnInvoked = true
            finish()
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }

        tvLeaderboard?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@ShootingGalleryMainActivity)

            setOnClickListener {
                startActivity(Intent(this@ShootingGalleryMainActivity, LeaderboardActivity::class.java))
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }

        tvInfo?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(this@ShootingGalleryMainActivity)

            setOnClickListener {
                val intent = Intent(this@ShootingGalleryMainActivity, FileActivity::class.java)
                intent.apply {
                    // FileActivity receives the same key as both name and game.
                    putExtra("name", "shooting_gallery_info")
                    putExtra("game", "shooting_gallery_info")
                }

                startActivity(intent)
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }

        // Delays the welcome sound by half a second; startGame and onDestroy cancel it if it has
        // not run yet.
        soundHandler.postDelayed(soundThread, 500)
    }

    /**
     * Checks if app sound is turned off
     *
     */
    private fun isSoundOff(): Boolean {
        // A missing preference reads as false, so sound stays on until the flag is stored as true.
        return getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).getBoolean("IS_SOUND_OFF", false)
    }

    /**
     * Starts background presentation
     *
     */
    private fun setBackground() {
        GeneralUtil.startBackground(this@ShootingGalleryMainActivity)
    }

    /**
     * Displays stage dialog
     *
     */
    fun showStageDialog() {
        dialog = ShootingRangeDialog(this@ShootingGalleryMainActivity, this@ShootingGalleryMainActivity)
        dialog?.showDialogRes()
    }

    /**
     * Starts game
     *
     * @param stage Stage to be played
     */
    fun startGame(stage : String) {
        bgPlayer?.release()
        bgPlayer = null

        // Passing null removes every pending callback and message, here the delayed welcome sound.
        soundHandler.removeCallbacksAndMessages(null)
        dialog?.dismissDialog()

        val intent = Intent(this@ShootingGalleryMainActivity, ShootingGalleryActivity::class.java)
        intent.putExtra("stage", stage)

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * Plays the welcome sound effect unless sound is off
     *
     */
    private val soundThread: Runnable = object : Runnable {

        override fun run() {
            // Checked when the runnable fires, not when it was posted, so a setting changed within
            // those 500 ms still applies.
            if (isSoundOff()) return

            // Declared as a var local to this run so the listener below can release and null it
            // once playback reaches STATE_ENDED; each run creates its own player.
            var player: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(R.raw.shooting_range_welcome, this@ShootingGalleryMainActivity, 0.2f)

            player?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        player?.release()
                        player = null
                    }

                }
            })

            player?.playWhenReady = true
        }
    }

    override fun onDestroy() {
        soundHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
