/*
 * Runs a timed light-sequence puzzle inside a dialog opened from the settings screen. Eight
 * buttons each switch on one of eight indicator lights, chosen through the shuffled indexList. A
 * press counts only when its light's numeric tag follows the last pressed tag. A wrong press
 * clears every light except the one just pressed. The first press starts a Handler-driven
 * stopwatch, and lighting all eight stops it, may save a record, plays a completion sound and
 * blinks the lights until Retry resets the round.
 */
package com.ixnovio.paulconroy.recodex.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class PortableSafeDialog(private val activity: SettingsActivity) :
    DialogInterface.OnCancelListener {

    private var isShow = false
    private val dialog = Dialog(activity)
    private lateinit var btnConfirm: TextView
    private lateinit var btnRetry: TextView
    private lateinit var tvInstructions: TextView

    private var tvTimeView: TextView? = null
    /**
     * Uptime in milliseconds when the current run's first press happened; the stopwatch measures
     * from here.
     */
    private var startTime = 0L
    private var timeInMillisecs = 0L
    /**
     * Total elapsed time of the run, fixed at completion; this is the value saved by
     * addTimeToRecords, while updateTime is only the value on screen.
     */
    private var timeSwapBuff = 0L
    private var updateTime = 0L
    private var isPlaying: Boolean = false

    private val timerHandler = Handler()
    private val lightHandler = Handler()

    private var hasTimerStarted = false
    /**
     * Tag of the most recently pressed light. Starting at 0 means the first press only counts as
     * correct if it hits the light tagged 1.
     */
    private var lastIndexPressed: Int = 0
    private var isSequenceOneShown = true

    private lateinit var btnOne: Button
    private lateinit var btnTwo: Button
    private lateinit var btnThree: Button
    private lateinit var btnFour: Button
    private lateinit var btnFive: Button
    private lateinit var btnSix: Button
    private lateinit var btnSeven: Button
    private lateinit var btnEight: Button
    private var buttonList: MutableList<Button> = ArrayList()

    private lateinit var vLight1: Button
    private lateinit var vLight2: Button
    private lateinit var vLight3: Button
    private lateinit var vLight4: Button
    private lateinit var vLight5: Button
    private lateinit var vLight6: Button
    private lateinit var vLight7: Button
    private lateinit var vLight8: Button
    private var lightList: MutableList<Button> = ArrayList()

    // Maps each button position to the light it switches on; shuffled per round
    private val indexList: MutableList<Int> = (0..7).toMutableList()

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_portable_safe)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        btnConfirm = dialog.findViewById(R.id.btnConfirm)
        btnRetry = dialog.findViewById(R.id.btnRetry)
        tvTimeView = dialog.findViewById(R.id.tvTimeView)
        tvInstructions = dialog.findViewById(R.id.tvInstructions)

        btnOne = dialog.findViewById(R.id.btnOne)
        btnTwo = dialog.findViewById(R.id.btnTwo)
        btnThree = dialog.findViewById(R.id.btnThree)
        btnFour = dialog.findViewById(R.id.btnFour)
        btnFive = dialog.findViewById(R.id.btnFive)
        btnSix = dialog.findViewById(R.id.btnSix)
        btnSeven = dialog.findViewById(R.id.btnSeven)
        btnEight = dialog.findViewById(R.id.btnEight)

        buttonList.add(btnOne)
        buttonList.add(btnTwo)
        buttonList.add(btnThree)
        buttonList.add(btnFour)
        buttonList.add(btnFive)
        buttonList.add(btnSix)
        buttonList.add(btnSeven)
        buttonList.add(btnEight)

        vLight1 = dialog.findViewById(R.id.vLight1)
        vLight2 = dialog.findViewById(R.id.vLight2)
        vLight3 = dialog.findViewById(R.id.vLight3)
        vLight4 = dialog.findViewById(R.id.vLight4)
        vLight5 = dialog.findViewById(R.id.vLight5)
        vLight6 = dialog.findViewById(R.id.vLight6)
        vLight7 = dialog.findViewById(R.id.vLight7)
        vLight8 = dialog.findViewById(R.id.vLight8)

        lightList.add(vLight1)
        lightList.add(vLight2)
        lightList.add(vLight3)
        lightList.add(vLight4)
        lightList.add(vLight5)
        lightList.add(vLight6)
        lightList.add(vLight7)
        lightList.add(vLight8)

        indexList.shuffle()

        btnConfirm.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            setOnClickListener { dismissDialog() }
        }

        btnRetry.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            setOnClickListener { resetGame() }
        }

        tvTimeView?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        tvInstructions.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Lights are disabled so they act only as indicators; their lit state is drawn through
        // isPressed rather than user touches.
        lightList.forEach { button ->
            button.isEnabled = false
            button.isPressed = false
        }

        prepareSafeCode()
    }

    private val lightSequenceThread = object : Runnable {
        override fun run() {

            // Swaps between the odd and even light sets every 500 ms, so the lights blink
            // alternately until restart removes this callback.
            val isNext = if (isSequenceOneShown) {
                lightSequenceTwo()
                false
            } else {
                lightSequenceOne()
                true
            }
            isSequenceOneShown = isNext

            lightHandler.postDelayed(this, 500)
        }
    }

    /**
     * Reposts itself with no delay, so the time text refreshes on every pass of the looper while
     * the timer runs.
     */
    private val updateTimerThread = object : Runnable {
        override fun run() {
            // timeInMillisecs keeps the value from the latest tick, and checkResult adds that
            // value to timeSwapBuff when the run ends.
            timeInMillisecs = SystemClock.uptimeMillis() - startTime

            updateTime = timeSwapBuff + timeInMillisecs

            tvTimeView?.text = GeneralUtil.millisecsToTimeString(updateTime)

            timerHandler.postDelayed(this, 0)
        }
    }

    /**
     * Drops every pending timer and blink callback so neither keeps reposting after the dialog
     * goes away.
     */
    override fun onCancel(dialog: DialogInterface) {
        lightHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
        isShow = false
    }

    fun showDialogRes() {
        isShow = true
        dialog.show()
    }

    private fun dismissDialog() {
        timerHandler.removeCallbacks(updateTimerThread)
        lightHandler.removeCallbacks(lightSequenceThread)
        dialog.dismiss()
    }

    private fun playCompleteSound(context: Context) {
        // The player is created even when sound is off, with its volume set to 0, because the
        // retry button and the reshuffle for the next round only happen once playback reaches
        // STATE_ENDED.
        var player: SimpleExoPlayer? =
            GeneralUtil.getAudioPlayer(R.raw.portable_safe_complete, context)

        isPlaying = true
        // The blink animation starts together with the sound and keeps running after it ends,
        // until restart clears it.
        playAnimation()

        player?.apply {
            volume = if (isSoundOff(context)) 0F else 0.2F

            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            player?.release()
                            player = null
                            isPlaying = false

                            // Reshuffling here gives each button a different light in the next
                            // round. The click listeners read indexList at press time, so the new
                            // mapping applies at once.
                            indexList.shuffle()
                            showRetryButton(true)
                        }
                    }
                }
            })

            playWhenReady = true
        }
    }

    private fun playSound(context: Context, resource: Int) {
        // Per-press pitches are skipped entirely when sound is off. Each press gets its own
        // player, which releases itself when it ends.
        if (isSoundOff(context)) {
            return
        }
        var partPlayer: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(resource, context)
        partPlayer?.apply {
            volume = 0.3f

            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            partPlayer?.release()
                            partPlayer = null
                        }
                    }
                }
            })

            playWhenReady = true
        }
    }

    /**
     * Reads the sound flag from the "APP_SOUND" preferences, treating a missing value as sound on.
     */
    private fun isSoundOff(context: Context): Boolean {
        val prefs =
            context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE)
        return prefs.getBoolean("IS_SOUND_OFF", false)
    }

    private fun showRetryButton(show: Boolean) {
        btnRetry.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun playAnimation() {
        lightSequenceOne()
        isSequenceOneShown = true
        lightHandler.postDelayed(lightSequenceThread, 500)
    }

    private fun lightSequenceOne() {
        vLight1.isPressed = true
        vLight3.isPressed = true
        vLight5.isPressed = true
        vLight7.isPressed = true

        vLight2.isPressed = false
        vLight4.isPressed = false
        vLight6.isPressed = false
        vLight8.isPressed = false
    }

    private fun lightSequenceTwo() {
        vLight2.isPressed = true
        vLight4.isPressed = true
        vLight6.isPressed = true
        vLight8.isPressed = true

        vLight1.isPressed = false
        vLight3.isPressed = false
        vLight5.isPressed = false
        vLight7.isPressed = false
    }

    /**
     * Turns every light off, stops the blink animation, and makes all buttons clickable again with
     * their selection cleared. It leaves the timer and lastIndexPressed alone.
     */
    private fun restart() {
        lightList.forEach {
            it.isPressed = false
        }
        lightHandler.removeCallbacks(lightSequenceThread)
        enableAllButtons(true)
    }

    /**
     * Returns to the state before a first press, so the next press starts the stopwatch from zero
     * again.
     */
    private fun resetGame() {
        showRetryButton(false)

        tvInstructions.visibility = View.VISIBLE

        hasTimerStarted = false
        timerHandler.removeCallbacks(updateTimerThread)
        updateTime = 0L
        timeSwapBuff = 0L

        tvTimeView?.text = "00:00:000"

        restart()
        prepareSafeCode()
    }

    private fun prepareSafeCode() {
        // Each button's listener captures its position, and the light it lights is looked up
        // through indexList when pressed. The pitch, however, is chosen by the position itself, so
        // a button keeps its sound whichever light it maps to.
        for ((index, btn) in buttonList.withIndex()) {
            btn.setOnClickListener {
                if (!hasTimerStarted) {
                    startTimer()
                }

                // Every light needs a String tag that parses as an Int, or the casts below throw.
                lightList[indexList[index]].isPressed = true
                playSound(activity, getPitchSoundList()[index])

                // If the last tag was 2 and this light's tag is 3, the press is correct: the light
                // stays lit and last becomes 3. If this light's tag is 5 instead, every other
                // light goes dark, light 5 stays lit, and the chain restarts from 5.
                if (isCorrectButton(lightList[indexList[index]])) {
                    // checkResult runs before lastIndexPressed is updated, which is fine because
                    // completion only depends on every light being lit.
                    checkResult()
                    lastIndexPressed = (lightList[indexList[index]].tag as String).toInt()
                } else {
                    lastIndexPressed = (lightList[indexList[index]].tag as String).toInt()
                    restart()
                    // restart turned every light off, so the pressed light is lit again to become
                    // the start of a new chain.
                    lightList[indexList[index]].isPressed = true
                }

                btn.isSelected = !btn.isSelected
            }
        }
    }

    // A light is correct when it directly follows the last one, wrapping from 7 to 0
    private fun isCorrectButton(light: Button): Boolean {
        // Despite its name, lastButtonIndex is the tag of the light being checked, not the
        // previous one.
        val lastButtonIndex = (light.tag as String).toInt()

        return if (lastIndexPressed == 7) {
            lastButtonIndex == 0
        } else
            lastButtonIndex == lastIndexPressed + 1
    }

    /**
     * The run is complete only when all eight lights show as pressed.
     */
    private fun checkResult() {
        var isComplete = true
        lightList.forEach {
            if (!it.isPressed) {
                isComplete = false
            }
        }
        if (isComplete) {
            // Buttons stop responding so that no press can disturb the lights during the
            // completion animation.
            enableAllButtons(false)

            hasTimerStarted = false
            // The elapsed time from the latest tick is added here, so the stored time is measured
            // up to that tick rather than to the final press.
            timeSwapBuff += timeInMillisecs
            timerHandler.removeCallbacks(updateTimerThread)

            addTimeToRecords()

            playCompleteSound(activity)
        }
    }

    /**
     * Order matches buttonList, so position i plays the i-th pitch.
     */
    private fun getPitchSoundList(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.raw.safe_pitch_one)
        list.add(R.raw.safe_pitch_two)
        list.add(R.raw.safe_pitch_three)
        list.add(R.raw.safe_pitch_four)
        list.add(R.raw.safe_pitch_five)
        list.add(R.raw.safe_pitch_six)
        list.add(R.raw.safe_pitch_seven)
        list.add(R.raw.safe_pitch_eight)
        return list
    }

    /**
     * Passing false blocks presses while keeping the buttons visible, and both cases reset the
     * toggled isSelected state.
     */
    private fun enableAllButtons(isClickable: Boolean) {
        buttonList.forEach {
            it.isClickable = isClickable
            it.isSelected = false
        }
    }

    private fun startTimer() {
        hasTimerStarted = true

        tvInstructions.visibility = View.GONE

        startTime = SystemClock.uptimeMillis()
        timerHandler.postDelayed(updateTimerThread, 0)
    }

    /**
     * A time is saved only when it beats the stored record. The settings activity is then asked to
     * refresh its display of the fastest time.
     */
    private fun addTimeToRecords() {
        if (GeneralUtil.isTimeNewRecord(activity, timeSwapBuff)) {
            GeneralUtil.setFastestPortableSafeCombination(activity, timeSwapBuff)
            activity.checkForTimeUpdates()
        }
    }
}
