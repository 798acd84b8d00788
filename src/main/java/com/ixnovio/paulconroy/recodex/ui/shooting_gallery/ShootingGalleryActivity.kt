/*
 * Runs one timed round of a 4×4 target-shooting game. onCreate fills four layout rows with
 * TargetViews that all share one ShootingRangeGameListener, reads the stage from the intent, and
 * starts the round. One second later, the stage's Runnable starts the music and hands every cell
 * its TargetModel cards in one pass. Targets report back through the listener, which updates the
 * combo, hit, target and score counters, posts gunshot and chime sounds to soundHandler, and opens
 * the results dialog when the game finishes. When the music player becomes ready, a countdown of
 * the track's length starts in tvTimer. Any pause ends the round: the next onResume leaves the
 * activity, and onDestroy releases whatever is left.
 */
package com.ixnovio.paulconroy.recodex.ui.shooting_gallery

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.api.ApiClient
import com.ixnovio.paulconroy.recodex.custom.TargetView
import com.ixnovio.paulconroy.recodex.dialog.ShootingRangeDialog
import com.ixnovio.paulconroy.recodex.dialog.ShootingRangeResultsDialog
import com.ixnovio.paulconroy.recodex.listener.ShootingRangeGameListener
import com.ixnovio.paulconroy.recodex.model.TargetModel
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShootingGalleryActivity : AppCompatActivity(), ShootingGalleryView {

    /**
     * Built in the init block, so it is already set when setUpGameTable hands this one object to
     * all 16 TargetViews. Its callbacks are how the targets update the score fields, play sounds
     * and end the game here.
     */
    private var listener: ShootingRangeGameListener?
    private var sfxPlayer: SimpleExoPlayer? = null
    /**
     * Holds the latest chime player. chimeSfxThread releases the old one before building a new
     * one, and the end-of-playback listener releases this field and sets it to null.
     */
    private var chimePlayer: SimpleExoPlayer? = null
    /**
     * Music player built by startMusic. It reaching the ready state starts the countdown. It is
     * released when the track ends, on pause and on destroy.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Set in onPause and never cleared in this class. So after the first pause, every onResume
     * calls onBackPressed and the round is never resumed.
     */
    private var toReturnInvoked = false
    /**
     * Declared as the interface, but getPresenter only ever fills it with a
     * ShootingGalleryPresenterImp, which is what lets getPresenter cast it back.
     */
    private var presenter: ShootingGalleryPresenter? = null
    private var dialog: ShootingRangeDialog? = null
    /**
     * Replaced by a new dialog on each showResultsDialog call. proceedWithDismiss dismisses
     * whichever dialog was made last.
     */
    private var dialogResults: ShootingRangeResultsDialog? = null
    /**
     * Points at the target that getTargetView configured most recently; each call overwrites it.
     * The row view itself still holds the TargetView, so this reference does not keep it alive.
     */
    private var targetRef: WeakReference<TargetView>? = null
    /**
     * Best streak of the round. It is kept apart from combo because onComboLost sets combo back to
     * zero.
     */
    private var maxCombo = 0
    /**
     * Counts the targetIncrement calls made by the targets, and reaches the results dialog next to
     * targetsHit.
     */
    private var maxTargets = 0

    /**
     * Kotlin runs this block in declaration order, before the properties below it get their
     * values. The object literal only captures the activity; combo, targetsHit and totalScore are
     * read later, when a TargetView calls back.
     */
    init {
        listener = object : ShootingRangeGameListener {
            override fun onComboLost() {
                // Only the running streak drops. maxCombo keeps the best streak reached so far.
                combo = 0
            }

            override fun onTargetScore(score: Long) {
                // Worked numbers: with combo 2, maxCombo 3, targetsHit 5 and totalScore 400, a hit
                // worth 50 leaves combo 3, maxCombo 3, targetsHit 6 and totalScore 450. A second
                // hit then raises maxCombo to 4.
                combo++
                if (combo > maxCombo) maxCombo = combo
                targetsHit++
                totalScore += score
                // Looked up on every hit. This finds the view because the TargetViews that call
                // back are created in onCreate after setContentView.
                val scoreView = findViewById<TextView>(R.id.tvScore)
                scoreView.text = ("Score: $totalScore")
            }

            override fun onPlaySoundEffect() {
                // Both sound callbacks go through the public play methods below, which post to
                // soundHandler instead of building a player inside the target's callback.
                playSoundEffect()
            }

            override fun onChimeSoundEffect() {
                playChimeEffect()
            }

            override fun onGameFinished() {
                // Shows totalScore, maxCombo, maxTargets and targetsHit as they stand at the
                // moment the game-finished callback arrives.
                showResultsDialog()
            }

            override fun targetIncrement() {
                // Example: if this runs 40 times and onTargetScore 32 times, the dialog receives
                // 40 as maxTargets and 32 as targetsHit.
                maxTargets += 1
            }

        }
    }
    /**
     * Current streak of scoring callbacks. It is set to zero by onComboLost and by startGame.
     */
    private var combo: Int = 0
    private var targetsHit: Int = 0
    /**
     * At most one countdown is kept here: startTimer cancels the previous one before making a new
     * one, and onDestroy cancels it and sets the field to null.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * A Long because each onTargetScore adds a Long score. startGame does not reset it, so the
     * round's total starts from this 0, and startGame is called once, from onCreate.
     */
    private var totalScore = 0L
    /**
     * Stays empty when the intent has no stage extra. In that case selectGameStage falls to its
     * else branch, and uploadScore and saveRecord send the empty value.
     */
    private var stage = ""
    /**
     * The order of the calls matters. The layout must exist before setUpGameTable fills its rows,
     * and stage must be read before startGame, because selectGameStage picks the Runnable at the
     * moment startGame posts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shooting_gallery)
        setUpGameTable()

        val scoreView = findViewById<TextView>(R.id.tvScore)
        scoreView.typeface = GeneralUtil.getResidentEvilFileTypeFace(this)
        // Example: an extra of level_1_c sets stage, and selectGameStage then picks the 1B
        // sequence.
        intent?.getStringExtra("stage")?.let {
            // Logs the received stage at error level under a fixed tag on each launch.
            Log.e("JAMIE", it)
            stage = it
        }
        // Calling overridePendingTransition right after finish makes the reverse slide pair the
        // exit animation of this screen.
        findViewById<RelativeLayout>(R.id.rlBack)?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }
        // The only place the round is started. It posts the chosen sequence on sequenceHandler
        // with a one-second delay.
        startGame()
    }

    private fun showResultsDialog() {
        dialogResults = ShootingRangeResultsDialog(this, this)
        dialogResults?.showDialogRes(totalScore, maxCombo, maxTargets, targetsHit)
    }

    /**
     * Public entry that sends a player name and a score with this device's UUID and the current
     * stage. The outcome is handled in the callbacks, not returned. If apiController is null, the
     * ?. chain skips enqueue, neither callback runs and nothing is saved.
     */
    fun uploadScore(name: String, scoreToUpload: Long) {
        val uuid = GeneralUtil.getUUID(this)
        // enqueue runs the request in the background. On Android, Retrofit delivers both callbacks
        // on the main thread, so they can show a Toast and call the presenter directly.
        ApiClient().apiController?.postShootingGalleryScore(name, scoreToUpload, stage, uuid)?.enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included. So the
                // record is saved whenever the server answered at all, and the response body is
                // not read.
                saveRecord(scoreToUpload)
            }

            // On a network failure, nothing is saved. The player is told, and the dialog stays
            // open to try again or to save the score.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@ShootingGalleryActivity, "Could not upload score. Please try again.", Toast.LENGTH_LONG).show()
            }
        })
    }

    fun saveRecord(score: Long) {
        // Uses the lazily made presenter and passes it the score together with the stage this
        // screen was opened with.
        getPresenter().savePersonalBestRecord(score, stage)
    }

    /**
     * Teardown runs in a fixed order: targets first, then the three players, then pending handler
     * work and the countdown, with super.onDestroy last.
     */
    override fun onDestroy() {
        listener = null
        killAllTargets()
        sfxPlayer?.release()
        chimePlayer?.release()
        sfxPlayer = null
        chimePlayer = null
        player?.release()
        player = null
        // Paired with the toggleBackgroundAudio call in onResume.
        GeneralUtil.toggleBackgroundAudio(this)
        // removeCallbacksAndMessages(null) drops every pending post on that handler, including a
        // sequence start still inside its one-second delay. The ?. skips this when onPause has
        // already set the handler to null.
        sequenceHandler?.removeCallbacksAndMessages(null)
        // Drops any gunshot or chime posts still queued, so no new player is built after the
        // releases above.
        soundHandler.removeCallbacksAndMessages(null)
        sequenceHandler = null
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    /**
     * Hands one TargetModel to the TargetView at (row, position) in the grid. Both indices must be
     * 0 to 3: getChildAt returns null outside a ViewGroup's range, and the non-null casts then
     * throw. With the defaults, getTargetView(row = 0, position = 0, type = 2, timeOutValue =
     * 2000) sends offSet 0 and isLast false.
     */
    private fun getTargetView(
        row: Int,
        position: Int,
        type: Int,
        timeOutValue: Long = 0,
        offSet: Long = 0,
        isLast: Boolean = false
    ) {
        val rowView = findViewById<LinearLayoutCompat>(R.id.llTargetContainer).getChildAt(row) as LinearLayoutCompat
        // After a whole sequence has run, this points at the last cell that was configured.
        targetRef = WeakReference<TargetView>(rowView.getChildAt(position) as TargetView)
        // A cell can get several cards in one sequence. For example, stage 1A gives row 0 position
        // 3 cards with offSet 0, 8000, 29000, 32000, 35500 and 71100. What setCard does with each
        // card is decided in TargetView.
        targetRef?.get()?.setCard(TargetModel(type, timeOutValue, offSet, row = row, isLast = isLast))
    }

    private fun getPresenter(): ShootingGalleryPresenterImp {
        // Created on first use and then reused. ShootingGalleryPresenterImp receives this activity
        // as its view.
        if (presenter == null) presenter =
            ShootingGalleryPresenterImp(
                this
            )
        // The cast holds because the line above is the only place presenter is assigned.
        return presenter as ShootingGalleryPresenterImp
    }

    /**
     * Any pause ends the round: players and targets stop, the sequence handler is dropped, and
     * toReturnInvoked makes the next onResume leave the screen.
     */
    override fun onPause() {
        super.onPause()
        toReturnInvoked = true
        player?.release()
        sfxPlayer?.release()
        chimePlayer?.release()
        // Every target of the grid is stopped, as in onDestroy, since the round cannot go on.
        killAllTargets()
        // The grid is no longer being driven, so the last-target reference is cleared along with
        // the field.
        targetRef?.clear()
        targetRef = null
        // This also cancels a start that startGame's postDelayed has not yet run, if the pause
        // comes within that first second. With the field null, any later ?. post on it does
        // nothing.
        sequenceHandler?.removeCallbacksAndMessages(null)
        sequenceHandler = null
    }

    /**
     * Fills the first four children of llTargetContainer, each cast to a LinearLayoutCompat row,
     * with four TargetViews apiece. That gives the 16 cells that getTargetView and killAllTargets
     * address as (row, position). All 16 views share one LayoutParams object: MATCH_PARENT by
     * WRAP_CONTENT, with weight 1f.
     */
    private fun setUpGameTable() {
        val params =
            LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f)
        for (i in 0 until 4) {
            val rowView = findViewById<LinearLayoutCompat>(R.id.llTargetContainer).getChildAt(i) as LinearLayoutCompat
            for (j in 0 until 4) {
                // Every target gets the same listener, so all score and sound events from the grid
                // land in the same counters.
                val target = TargetView(this, listener)
                target.layoutParams = params
                // Each target is marked running before any card reaches it.
                target.isRunning = true
                rowView.addView(target)
            }
        }
    }

    /**
     * This assumes the first four children of each row are TargetViews, as setUpGameTable adds
     * them. It stops all 16.
     */
    private fun killAllTargets() {
        // Both onPause and onDestroy call this, so when the activity closes, killTargetListeners
        // runs on each target twice.
        for (i in 0 until 4) {
            val rowView = findViewById<LinearLayoutCompat>(R.id.llTargetContainer).getChildAt(i) as LinearLayoutCompat
            for (j in 0 until 4) {
                (rowView.getChildAt(j) as TargetView).killTargetListeners()
            }
        }
    }

    /**
     * On the first resume this only toggles the background audio. After a pause, toReturnInvoked
     * makes it call onBackPressed, as proceedWithDismiss does.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including one that then leaves; onDestroy makes the matching call.
        GeneralUtil.toggleBackgroundAudio(this)
        if (toReturnInvoked) {
            onBackPressed()
        }
    }

    /**
     * Resets the per-round counters and the score text, then schedules the stage sequence one
     * second later.
     */
    private fun startGame() {
        val scoreView = findViewById<TextView>(R.id.tvScore)
        scoreView.text = "Score: 0"
        maxTargets = 0
        maxCombo = 0
        combo = 0
        targetsHit = 0
        // selectGameStage() is evaluated now, so stage must already be set. The Runnable it
        // returns runs 1000 ms later on sequenceHandler.
        sequenceHandler?.postDelayed(
            selectGameStage(),
            1000
        )
    }

    /**
     * Maps stage to one of the two sequences. level_1_b and level_1_c both give 1B. level_1_a and
     * any other value, including an empty stage, give 1A.
     */
    private fun selectGameStage(): Runnable {
        return when (stage) {
            "level_1_a" -> {
                stage1ASequenceThread
            }
            "level_1_b" -> {
                stage1BSequenceThread
            }
            "level_1_c" -> {
                stage1BSequenceThread
            }
            else -> {
                stage1ASequenceThread
            }
        }
    }

    /**
     * A Runnable, not a thread: it runs as a message on soundHandler. Each run releases the
     * previous gunshot player, so a quick second shot cuts off the first. It then builds a fresh
     * player that releases itself when playback ends.
     */
    private val gunSfxThread: Runnable = object : Runnable {
        override fun run() {
            // isSoundOff is read on each run, so a changed setting takes effect from the next
            // shot.
            if (isSoundOff()) return
            sfxPlayer?.release()
            // The .10f value is passed to GeneralUtil.getAudioPlayer as given. The music passes
            // .3f and the chime passes nothing.
            sfxPlayer = GeneralUtil.getAudioPlayer(R.raw.gunshot_sfx_2, this@ShootingGalleryActivity, .10f)
            sfxPlayer?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Only the end state is handled. Releasing the player and setting the field to
                    // null means the next shot starts with no player to release.
                    if (playbackState == Player.STATE_ENDED) {
                        sfxPlayer?.release()
                        sfxPlayer = null
                    }
                }
            })
            sfxPlayer?.playWhenReady = true
        }
    }

    /**
     * Same pattern as gunSfxThread, for the chime, using the two-argument getAudioPlayer call.
     */
    private val chimeSfxThread: Runnable = object : Runnable {
        override fun run() {
            if (isSoundOff()) return
            chimePlayer?.release()
            chimePlayer = GeneralUtil.getAudioPlayer(R.raw.chime_sfx, this@ShootingGalleryActivity)
            chimePlayer?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    if (playbackState == Player.STATE_ENDED) {
                        chimePlayer?.release()
                        chimePlayer = null
                    }
                }
            })
            chimePlayer?.playWhenReady = true
        }
    }

    fun playSoundEffect() {
        // Because this posts instead of playing inline, the player is built in a later message,
        // after the target's callback has returned. onDestroy removes any posts still queued.
        soundHandler.post(gunSfxThread)
    }

    fun playChimeEffect() {
        soundHandler.post(chimeSfxThread)
    }

    /**
     * Created when the activity object is constructed, so it exists before onCreate posts to it. A
     * Handler made without arguments is bound to the Looper of the constructing thread. It is
     * nullable because onPause and onDestroy drop it.
     */
    private var sequenceHandler: Handler? = Handler()
    /**
     * Never set to null; onDestroy only clears its queue.
     */
    private val soundHandler = Handler()
    /**
     * Runs once per round. It starts the music, then in a single pass gives the grid every card of
     * the round. offSet spans 0 to 73700, but the calls are not strictly in offSet order: the
     * group from 24200 to 24500 lists 24300 and 24400 after 24500. Only the final call, on row 2
     * position 1 with the largest offSet of 73700, sets isLast = true.
     */
    private val stage1ASequenceThread: Runnable =
        object : Runnable {
            override fun run() {
                // Music starts before any card is handed out. The countdown begins later, when
                // that player reports ready.
                startMusic()
                // The first two calls leave offSet at its default of 0.
                getTargetView(row = 0, position = 0, type = 2, timeOutValue = 2000)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 2000)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 2000, offSet = 2000)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 2000, offSet = 2000)

                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 2000, offSet = 4000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 4000)

                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 2000, offSet = 6000)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 2000, offSet = 6000)

                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 2000, offSet = 8000)
                getTargetView(row = 0, position = 3, type = 2, timeOutValue = 2000, offSet = 8000)


                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2000, offSet = 10000)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 2000, offSet = 10000)

                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 2000, offSet = 12000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 12000)

                getTargetView(row = 3, position = 0, type = 2, timeOutValue = 2000, offSet = 14000)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 2000, offSet = 14000)
                //2nd
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 2000, offSet = 17500)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 2000, offSet = 18000)
                getTargetView(row = 1, position = 3, type = 2, timeOutValue = 2000, offSet = 18500)

                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 2000, offSet = 21000)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 2000, offSet = 21500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 2000, offSet = 22000)

                //3rd
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 2000, offSet = 24200)
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 2000, offSet = 24500)
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 2000, offSet = 24300)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 2000, offSet = 24400)

                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 2000, offSet = 26200)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 26300)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 2000, offSet = 26500)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 2000, offSet = 26400)

                //Reg timeout
                getTargetView(row = 0, position = 3, type = 4, timeOutValue = 1000, offSet = 29000)
                //normal
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 2500, offSet = 32000)
                //2nd
                getTargetView(row = 0, position = 3, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 3, position = 0, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 2500, offSet = 35500)
                //3rd
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 3500, offSet = 38500)
                //reg timeout
                getTargetView(row = 0, position = 1, type = 4, timeOutValue = 2500, offSet = 38500)
                //normal
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 3500, offSet = 42500)

                // From here to 68500, each call stands alone at its offSet, spaced 1000 apart and
                // all with timeOutValue 1000. The one type 3 card in this sequence sits at 62500.
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 47500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 48500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 1000, offSet = 49500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 50500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1000, offSet = 51500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 52500)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 1000, offSet = 53500)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 54500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 55500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1000, offSet = 56500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 1000, offSet = 57500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 58500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 1000, offSet = 59500)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 1000, offSet = 60500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 1000, offSet = 61500)
                getTargetView(row = 0, position = 0, type = 3, timeOutValue = 1000, offSet = 62500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 63500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 1000, offSet = 64500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 1000, offSet = 65500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 66500)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 67500)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 1000, offSet = 68500)
                //Cascade
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 1000, offSet = 70500)
                getTargetView(row = 0, position = 1, type = 1, timeOutValue = 1000, offSet = 70700)
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 1000, offSet = 70900)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 1000, offSet = 71100)

                //move in
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 1000, offSet = 71300)
                // Steps of 200 in offSet walk a ring round the grid from 71300 to 72900. The step
                // widens to 300 for the two calls before the last.
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1000, offSet = 71500)
                getTargetView(row = 3, position = 3, type = 1, timeOutValue = 1000, offSet = 71700)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 1000, offSet = 71900)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 1000, offSet = 72100)
                getTargetView(row = 3, position = 0, type = 1, timeOutValue = 1000, offSet = 72300)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 1000, offSet = 72500)
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 1000, offSet = 72700)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 1000, offSet = 72900)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 1000, offSet = 73200)
                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 1000, offSet = 73500)
                //last
                getTargetView(row = 2, position = 1, type = 4, timeOutValue = 1000, offSet = 73700, isLast = true)


            }
        }

    /**
     * Same structure as 1A with a different layout of cards: music first, then every card in one
     * pass. It ends with the only isLast call, type 3 on row 0 position 3 at offSet 73700.
     */
    private val stage1BSequenceThread: Runnable =
        object : Runnable {
            override fun run() {
                startMusic()
                // The opening cards arrive one full row of four at a time, at offSet 0, 2000, 4000
                // and 6000.
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 2000)
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 2000)
                getTargetView(row = 0, position = 2, type = 2, timeOutValue = 2000)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 2000)

                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2000, offSet = 2000)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 2000, offSet = 2000)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 2000, offSet = 2000)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 2000, offSet = 2000)

                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 2000, offSet = 4000)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 2000, offSet = 4000)
                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 2000, offSet = 4000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 4000)

                getTargetView(row = 3, position = 0, type = 1, timeOutValue = 2000, offSet = 6000)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 2000, offSet = 6000)
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 2000, offSet = 6000)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 2000, offSet = 6000)

                //Ordered second
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 2000, offSet = 8000)
                getTargetView(row = 0, position = 3, type = 2, timeOutValue = 2000, offSet = 8000)
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 2000, offSet = 8000)
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 2000, offSet = 8000)

                //wider
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2000, offSet = 10000)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 2000, offSet = 10000)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 2000, offSet = 10000)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 2000, offSet = 10000)

                //ordered
                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 2000, offSet = 12000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 12000)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 2000, offSet = 12000)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 2000, offSet = 12000)


                //wider second
                getTargetView(row = 3, position = 0, type = 2, timeOutValue = 2000, offSet = 14000)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 2000, offSet = 14000)
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 2000, offSet = 14000)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 2000, offSet = 14000)

                //Rush1
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 2000, offSet = 17000)
                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 2000, offSet = 17000)

                //Rush1
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 1, position = 3, type = 2, timeOutValue = 2000, offSet = 20500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 2000, offSet = 20500)

                // single file ordered
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 1500, offSet = 24100)
                getTargetView(row = 0, position = 1, type = 1, timeOutValue = 1500, offSet = 24200)
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 1500, offSet = 24300)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 1500, offSet = 24400)

                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 1500, offSet = 24500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1500, offSet = 24600)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 1500, offSet = 24700)

                // single file ordered
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 1500, offSet = 26300)
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 1500, offSet = 26400)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 1500, offSet = 26500)
                getTargetView(row = 3, position = 0, type = 1, timeOutValue = 1500, offSet = 26600)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 1500, offSet = 26700)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 1500, offSet = 26800)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 1500, offSet = 26900)

                //alljam
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 0, position = 1, type = 1, timeOutValue = 1000, offSet = 29000)

                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 1000, offSet = 29000)
                // Within the 29000 burst, this cell is the one exception: type 4, timeOutValue
                // 800, offSet 29200.
                getTargetView(row = 2, position = 2, type = 4, timeOutValue = 800, offSet = 29200)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 3, position = 0, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 1000, offSet = 29000)
                getTargetView(row = 3, position = 3, type = 1, timeOutValue = 1000, offSet = 29000)

//normal wide
                getTargetView(row = 0, position = 0, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 0, position = 3, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 2500, offSet = 32000)
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 2500, offSet = 32000)

//normal wide
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 0, position = 2, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 1, position = 3, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 3, position = 0, type = 2, timeOutValue = 2500, offSet = 35500)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 2500, offSet = 35500)

//normal narrow slow
                getTargetView(row = 0, position = 2, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 3, position = 1, type = 1, timeOutValue = 3500, offSet = 38500)
//normal narrow slow
                getTargetView(row = 0, position = 0, type = 2, timeOutValue = 3500, offSet = 38500)
                // These repeat offSet 38500. Row 2 position 0 thus gets two cards at that offSet,
                // type 2 from the earlier group and then type 1 from the next call.
                getTargetView(row = 1, position = 3, type = 2, timeOutValue = 3500, offSet = 38500)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 3500, offSet = 38500)

                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 3500, offSet = 42500)

                getTargetView(row = 0, position = 2, type = 2, timeOutValue = 3500, offSet = 42500)
                // The only type 3 card before the final call, with a timeOutValue of 2500 instead
                // of the 3500 around it.
                getTargetView(row = 1, position = 3, type = 3, timeOutValue = 2500, offSet = 42500)
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 3500, offSet = 42500)
                getTargetView(row = 0, position = 3, type = 1, timeOutValue = 3500, offSet = 42500)

                //short timeout shrink
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 1000, offSet = 47500)
                // From 47500 to 61500, each offSet has two calls for the same cell. Most pairs
                // have the same arguments, so setCard gets the same values twice. The 57500 pair
                // differs in type, 2 and then 4.
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 1000, offSet = 47500)

                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 48500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 48500)

                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 1000, offSet = 49500)
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 1000, offSet = 49500)

                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 50500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 50500)

                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 1000, offSet = 51500)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 1000, offSet = 51500)

                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 52500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 52500)

                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 1000, offSet = 53500)
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 1000, offSet = 53500)

                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 54500)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 54500)

                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 1000, offSet = 55500)
                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 1000, offSet = 55500)

                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 1000, offSet = 56500)
                getTargetView(row = 2, position = 3, type = 2, timeOutValue = 1000, offSet = 56500)

                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 57500)
                getTargetView(row = 1, position = 2, type = 4, timeOutValue = 1000, offSet = 57500)

                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 58500)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 58500)

                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 1000, offSet = 59500)
                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 1000, offSet = 59500)

                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 60500)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 60500)

                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 1000, offSet = 61500)
                getTargetView(row = 2, position = 2, type = 2, timeOutValue = 1000, offSet = 61500)

                //wide fast ctrl move
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 800, offSet = 62200)
                // Each pair below puts an 800 timeout card on one cell 300 before a 1000 timeout
                // card on a neighbouring cell, e.g. 62200 and 62500.
                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 1000, offSet = 62500)

                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 800, offSet = 63200)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 63500)

                getTargetView(row = 1, position = 3, type = 2, timeOutValue = 800, offSet = 64200)
                getTargetView(row = 1, position = 2, type = 2, timeOutValue = 1000, offSet = 64500)

                getTargetView(row = 1, position = 0, type = 2, timeOutValue = 800, offSet = 65200)
                getTargetView(row = 1, position = 1, type = 2, timeOutValue = 1000, offSet = 65500)

                getTargetView(row = 0, position = 1, type = 2, timeOutValue = 800, offSet = 66200)
                getTargetView(row = 0, position = 2, type = 2, timeOutValue = 1000, offSet = 66500)

                getTargetView(row = 3, position = 3, type = 2, timeOutValue = 800, offSet = 67200)
                getTargetView(row = 3, position = 2, type = 2, timeOutValue = 1000, offSet = 67500)

                getTargetView(row = 2, position = 0, type = 2, timeOutValue = 800, offSet = 68200)
                getTargetView(row = 2, position = 1, type = 2, timeOutValue = 1000, offSet = 68500)

                //box
                getTargetView(row = 3, position = 3, type = 1, timeOutValue = 1000, offSet = 70500)
                // The box walks the whole grid from the bottom right, row by row, with the
                // direction switching each row, 200 apart up to 72900. Then come steps of 300 and
                // 200, ending at row 0 position 3 with isLast.
                getTargetView(row = 3, position = 2, type = 1, timeOutValue = 1000, offSet = 70700)
                getTargetView(row = 3, position = 1, type = 2, timeOutValue = 1000, offSet = 70900)
                getTargetView(row = 3, position = 0, type = 1, timeOutValue = 1000, offSet = 71100)
                getTargetView(row = 2, position = 0, type = 1, timeOutValue = 1000, offSet = 71300)
                getTargetView(row = 2, position = 1, type = 1, timeOutValue = 1000, offSet = 71500)
                getTargetView(row = 2, position = 2, type = 1, timeOutValue = 1000, offSet = 71700)
                getTargetView(row = 2, position = 3, type = 1, timeOutValue = 1000, offSet = 71900)
                getTargetView(row = 1, position = 3, type = 1, timeOutValue = 1000, offSet = 72100)
                getTargetView(row = 1, position = 2, type = 1, timeOutValue = 1000, offSet = 72300)
                getTargetView(row = 1, position = 1, type = 1, timeOutValue = 1000, offSet = 72500)
                getTargetView(row = 1, position = 0, type = 1, timeOutValue = 1000, offSet = 72700)
                getTargetView(row = 0, position = 0, type = 1, timeOutValue = 1000, offSet = 72900)
                getTargetView(row = 0, position = 1, type = 1, timeOutValue = 1000, offSet = 73200)
                getTargetView(row = 0, position = 2, type = 1, timeOutValue = 1000, offSet = 73500)
                getTargetView(row = 0, position = 3, type = 3, timeOutValue = 1000, offSet = 73700, isLast = true)
            }
        }

    /**
     * Builds the music player and ties the countdown to it: the timer's length is the track's
     * duration, read when the player reaches STATE_READY.
     */
    private fun startMusic() {
        // With sound off, the player still gets the listener, so the countdown starts once it is
        // ready, but it is never told to play.
        player = GeneralUtil.getAudioPlayer(R.raw.shooting_range_music_action, this, .3f)
        player?.apply {
            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Qualified with the activity so that the field itself is released and set to
                    // null; onPause and onDestroy then find null and do nothing.
                    if (playbackState == Player.STATE_ENDED) {
                        this@ShootingGalleryActivity.player?.release()
                        this@ShootingGalleryActivity.player = null
                    }
                    if (playbackState == Player.STATE_READY) {
                        // duration is the player's length in milliseconds. For example, a 74000 ms
                        // track gives a countdown starting at 74.00.
                        startTimer(this@apply.duration)
                    }
                }
            })
            playWhenReady = !isSoundOff()
        }
    }

    /**
     * Counts down time milliseconds with a tick every 10 ms. Each tick writes formatTime of the
     * remaining time to tvTimer, and the finish writes COMPLETE!.
     */
    internal fun startTimer(time: Long) {
        // A player that reports ready again replaces the running countdown instead of adding one.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(time, 10) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tvTimer).text = formatTime(millisUntilFinished)
            }

            override fun onFinish() {
                // The timer ending only changes this text. The end of the game reaches this
                // activity through onGameFinished, not from here.
                findViewById<TextView>(R.id.tvTimer).text = "COMPLETE!"
            }
        }
        countdownTimer?.start()
    }

    /**
     * Whole seconds, then hundredths taken from the remainder. For example, 73456 ms gives 73 and
     * 456 / 10 = 45, so 73.45, and 5009 ms gives 05.00. %02d only sets a minimum width, so 125000
     * ms prints 125.00.
     */
    private fun formatTime(millis: Long): String {
        return String.format(
            "%02d.%02d", TimeUnit.MILLISECONDS.toSeconds(millis), millis % 1000 / 10
        )
    }

    /**
     * Read from the APP_SOUND preferences on every call and defaulting to false, so sound plays
     * until IS_SOUND_OFF is stored as true.
     */
    internal fun isSoundOff(): Boolean {
        return getSharedPreferences("APP_SOUND", MODE_PRIVATE).getBoolean("IS_SOUND_OFF", false)
    }

    /**
     * Dismisses the newest results dialog if there is one, then calls onBackPressed to leave the
     * screen. If no dialog was made, only the back step happens.
     */
    override fun proceedWithDismiss() {
        dialogResults?.dismissDialog()
        onBackPressed()
    }
}
