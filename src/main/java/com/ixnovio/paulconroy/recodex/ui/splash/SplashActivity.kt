/*
 * Runs the launch screen: it styles the text views, plays an announcer clip unless sound is
 * switched off, has the presenter ensure a user UUID and start an update fetch, then opens the
 * home screen after a fixed delay. The delayed Runnable is posted on splashHandler in onCreate and
 * removed from that same handler in onDestroy, so both calls must use the same handler and
 * Runnable instances. Both preferences are read fresh from SharedPreferences each time their
 * getters are used.
 */
package com.ixnovio.paulconroy.recodex.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.ui.home.HomeActivity
import com.ixnovio.paulconroy.recodex.util.Constants
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class SplashActivity : AppCompatActivity(), SplashView {

    /**
     * The delay is in milliseconds, so 4000 means four seconds; it is widened to Long when posted.
     */
    private val SPLASH_DISPLAY_LENGTH = 4000
    private val splashHandler = Handler()
    private var presenter : SplashPresenter? = null
    /**
     * Picks the raw clip from the announcer preference, which is re-read on every access.
     */
    private val announcer: Int
        get() = if (isOriginalAnnouncer) R.raw.resident_evil_title_2 else R.raw.biohazard_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<TextView>(R.id.tvTitle)?.let {
            it.typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SplashActivity)
            // Uses the same preference as the clip, so the title matches the sound that plays.
            it.text = if(isOriginalAnnouncer) "RESIDENT EVIL" else "BIOHAZARD"
        }
        findViewById<TextView>(R.id.tvSubtitle).typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SplashActivity)
        findViewById<TextView>(R.id.tvCredit).typeface = GeneralUtil.getResidentEvilFileTypeFace(this@SplashActivity)
        findViewById<TextView>(R.id.tvVersion).typeface = GeneralUtil.getResidentEvilFileTypeFace(this@SplashActivity)
        findViewById<TextView>(R.id.tvVersion).text = "Version 1.0.83"
        if(!isSoundOff) {
            // This is a var so the listener below can clear it after releasing it; if the player
            // is null, no clip plays.
            var player: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(announcer, applicationContext)
            player?.apply {
                addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                        when(state) {
                            Player.STATE_ENDED -> {
                                // free the announcer clip once it has finished playing
                                player?.release()
                                player = null
                            }
                        }
                    }
                })
                // Playback is requested only after the listener is added, so the ended state is
                // not missed.
                playWhenReady = true
            }
        }
        // The UUID check runs first and finishes before the update fetch starts; the fetch returns
        // at once and does not hold up the timed switch.
        getPresenter().UUIDcheck()
        getPresenter().checkForUpdates()
        splashHandler.postDelayed(splashThread, SPLASH_DISPLAY_LENGTH.toLong()) // wait before switching to the home screen
    }

    override fun onDestroy() {
        // A splash screen left before the delay ends opens no home screen.
        splashHandler.removeCallbacks(splashThread)
        super.onDestroy()
    }

    private val splashThread = Runnable {
        // start the home screen
        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * Creates the presenter once, on first use, with the application context rather than the
     * activity.
     */
    private fun getPresenter() : SplashPresenterImp {
        presenter = presenter ?: SplashPresenterImp(this@SplashActivity.applicationContext)
        return presenter as SplashPresenterImp
    }

    private val isSoundOff: Boolean
        get() = getSharedPreferences(Constants.APP_SOUND, Context.MODE_PRIVATE).getBoolean(
            Constants.IS_SOUND_OFF,
            false
        )
    /**
     * The default is true, so the original announcer is used until the preference is stored as
     * false.
     */
    private val isOriginalAnnouncer: Boolean
        get() = getSharedPreferences(Constants.APP_ANNOUNCER, Context.MODE_PRIVATE).getBoolean(
            Constants.IS_ORIGINAL_ANNOUNCER,
            true
        )
}
