/*
 * Runs a timed puzzle inside a dialog: eight buttons each light one of eight lights through a
 * shuffled mapping, and the player must light them so each light's tag is one past the last one
 * pressed, wrapping from 7 to 0. The first press starts a self-reposting timer, and a wrong press
 * clears the lights but leaves the timer running. When all eight lights are on, the buttons stop
 * taking clicks, the time is saved if it is a record, and a completion sound plays while the
 * lights blink. When that sound ends, the mapping is reshuffled and Retry appears, which resets
 * the timer and lights.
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
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getAudioPlayer
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getResidentEvilFileTypeFace
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.isVillageTimeNewRecord
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.millisecsToTimeString
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.setFastestVillageSafeCombination

class CompetitionPortableSafeDialog(private val activity: SelectGameActivity):
    DialogInterface.OnCancelListener {

    private val dialog = Dialog(activity)
    
    private lateinit var btnConfirm: TextView
    private lateinit var btnRetry: TextView
    private var tvTimeView: TextView? = null

    private lateinit var btnOne: Button
    private lateinit var btnTwo: Button
    private lateinit var btnThree: Button
    private lateinit var btnFour: Button
    private lateinit var btnFive: Button
    private lateinit var btnSix: Button
    private lateinit var btnSeven: Button
    private lateinit var btnEight: Button
    private var buttonList: MutableList<Button> = mutableListOf()

    private lateinit var vLight1: Button
    private lateinit var vLight2: Button
    private lateinit var vLight3: Button
    private lateinit var vLight4: Button
    private lateinit var vLight5: Button
    private lateinit var vLight6: Button
    private lateinit var vLight7: Button
    private lateinit var vLight8: Button
    private var lightList: MutableList<Button> = mutableListOf()


    /**
     * Maps button position to light position: button i lights lightList[indexList[i]]. For
     * example, if the shuffle puts 5 first, btnOne lights vLight6.
     */
    private val indexList: MutableList<Int> = (0..7).toMutableList()

    /**
     * Tells lightSequenceThread which of the two alternating patterns is currently on, so each
     * tick shows the other one.
     */
    private var isSequenceOneShown = true
    private var isPlaying = false
    /**
     * Tag of the most recently lit light. It starts at 0, so the first correct press on a fresh
     * dialog is the light tagged 1.
     */
    private var lastIndexPressed = 0
    private val timerHandler = Handler()
    private var startTime = 0L
    private var updateTime = 0L
    /**
     * Time already counted before the current timer run. updateTimerThread adds the live elapsed
     * time to it, and resetGame sets it back to 0.
     */
    private var timeSwapBuff = 0L
    private var timeInMillisecs = 0L
    private var hasTimerStarted = false
    private val lightHandler: Handler = Handler()
    /**
     * Set to true by showDialogRes and to false by onCancel.
     */
    private var isShow = false

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setOnCancelListener(this)
        dialog.setContentView(R.layout.dialog_competition_portable_safe)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            wlp.windowAnimations = R.style.DialogAnimation
        }


        btnConfirm = dialog.findViewById(R.id.btnConfirm)
        btnRetry = dialog.findViewById(R.id.btnRetry)
        tvTimeView = dialog.findViewById(R.id.tvTimeView)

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

        // Shuffles once here, so the first round's mapping differs from the layout order. Later
        // shuffles happen only when the completion sound ends.
        indexList.shuffle()


        btnConfirm.typeface = getResidentEvilFileTypeFace(btnConfirm.context)

        btnConfirm.setOnClickListener {
            dismissDialog()
        }
        
        btnRetry.typeface = getResidentEvilFileTypeFace(btnRetry.context)

        btnRetry.setOnClickListener {
            resetGame()
        }

        
        tvTimeView?.let { view ->
            view.typeface = getResidentEvilFileTypeFace(view.context)
        }
        
        // Lights are disabled and driven only through isPressed, so they act as indicators and are
        // not touched directly.
        for(item in lightList) {
            item.isEnabled = false
            item.isPressed = false
        }
        prepareSafeCode()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Clears every pending callback on both handlers, so neither the blinking nor the timer
        // keeps posting after cancel.
        lightHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
        isShow = false
    }

    fun showDialogRes() {
        isShow = true
        dialog.show()
    }
    
    private fun dismissDialog() {
        // Removes only the two known runnables. The blink loop and timer loop re-post themselves,
        // so they would keep running after dismissal without this.
        timerHandler.removeCallbacks(updateTimerThread)
        lightHandler.removeCallbacks(lightSequenceThread)
        dialog.dismiss()
    }

    private fun playCompleteSound(context: Context) {
        var exoPlayerTwo: SimpleExoPlayer? = getAudioPlayer(R.raw.portable_safe_complete, context)
        isPlaying = true
        playAnimation()
        if(exoPlayerTwo != null) {
            // When sound is off, the sound still plays at volume 0 instead of returning early. The
            // STATE_ENDED callback below is what reshuffles the mapping and shows Retry, so
            // skipping playback would leave the round with no way forward.
            exoPlayerTwo.volume = if(context.isSoundOff()) 0f else 0.2f
            exoPlayerTwo.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if(playbackState == Player.STATE_ENDED) {
                        exoPlayerTwo?.release()
                        exoPlayerTwo = null
                        isPlaying = false
                        // Reshuffles here so a retry gets a new button-to-light mapping. resetGame
                        // itself does not shuffle.
                        indexList.shuffle()
                        showRetryButton(true)
                    }
                }
            })
            exoPlayerTwo?.playWhenReady = true
        }
    }

    private fun playSound(context: Context, resId: Int) {
        // Presses make no sound when sound is off. Nothing depends on this player finishing, so an
        // early return is enough.
        if(context.isSoundOff()) return
        var exoPlayerTwo: SimpleExoPlayer? = getAudioPlayer(resId, context)
        if(exoPlayerTwo != null) {
            exoPlayerTwo.volume = 0.3f
            exoPlayerTwo.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if(playbackState == Player.STATE_ENDED) {
                        // Releases each player once its clip ends, because every press creates a
                        // new player.
                        exoPlayerTwo?.release()
                        exoPlayerTwo = null
                    }
                }
            })
            exoPlayerTwo?.playWhenReady = true
        }
    }

    /**
     * Reads the IS_SOUND_OFF flag from the APP_SOUND preferences. It defaults to false, so sound
     * plays unless it has been turned off.
     */
    private fun Context.isSoundOff(): Boolean {
        getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).also { prefs->
            return prefs.getBoolean("IS_SOUND_OFF", false)
        }
    }

    private fun showRetryButton(show: Boolean) {
        btnRetry.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the first pattern right away, then hands over to lightSequenceThread after 500 ms. The
     * lights then alternate between odd and even positions until restart or dismissDialog removes
     * the runnable.
     */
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

    private val lightSequenceThread: Runnable = object: Runnable{
        override fun run() {

            if(isSequenceOneShown) {
                lightSequenceTwo()
                isSequenceOneShown = false
            } else {
                lightSequenceOne()
                isSequenceOneShown = true
            }

            // Re-posts itself every 500 ms with no end condition. Only removeCallbacks or clearing
            // the handler stops it.
            lightHandler.postDelayed(this, 500)
        }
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
     * Turns off all lights and the blinking, and lets the buttons take clicks again. It does not
     * touch the timer or lastIndexPressed.
     */
    private fun restart() {
        for(item in lightList) {
            item.isPressed = false
        }
        lightHandler.removeCallbacks(lightSequenceThread)
        enableAllButtons(true)
    }

    private fun resetGame() {
        showRetryButton(false)
        tvTimeView?.visibility = View.GONE
        hasTimerStarted = false
        timerHandler.removeCallbacks(updateTimerThread)
        updateTime = 0L
        timeSwapBuff = 0L
        tvTimeView?.text = "00:00:000"
        restart()
        // Sets the click listeners again. The listeners use indexList at click time, so the
        // mapping that applies is whatever the completion callback shuffled it to.
        prepareSafeCode()
    }

    private fun prepareSafeCode() {
        for((index, item) in buttonList.withIndex()) {
            item.setOnClickListener {
                // Only the first press of a round starts the timer, because hasTimerStarted stays
                // true until the round completes or is reset.
                if(!hasTimerStarted) startTimer()
                lightList[indexList[index]].isPressed = true
                // The pitch follows the button's position, not the light it maps to, so btnOne
                // always plays the first pitch.
                playSound(activity, getPitchSoundList()[index])
                // The check runs against the old lastIndexPressed before it is updated. For
                // example, with last = 3, lighting the light tagged 4 counts as correct.
                if(isCorrectButton(lightList[indexList[index]])) {
                    checkResult()
                    lastIndexPressed = Integer.parseInt(lightList[indexList[index]].tag as String)
                } else {
                    lastIndexPressed = Integer.parseInt(lightList[indexList[index]].tag as String)
                    // A wrong press clears every light and then lights only the pressed one. Its
                    // tag becomes the new start, so if tag 6 was pressed, the next correct light
                    // is the one tagged 7.
                    restart()
                    lightList[indexList[index]].isPressed = true
                }
            }
        }
    }

    // Lights must follow the last pressed one by tag, wrapping from 7 back to 0
    private fun isCorrectButton(light: Button): Boolean {
        val tag = Integer.parseInt(light.tag as String)
        // At 7, only tag 0 is correct. Otherwise the next tag is required, so after 2 the only
        // correct tag is 3.
        return if(lastIndexPressed == 7) tag == 0
        else tag == lastIndexPressed + 1
    }

    private fun checkResult() {
        var result = true
        // The round is complete only when all eight lights are on. This can only become true on a
        // correct press, because a wrong press leaves just one light on.
        for(button in lightList) {
            if(!button.isPressed) result = false
        }
        if(result) {
            enableAllButtons(false)
            hasTimerStarted = false
            // Adds the final run's elapsed time to timeSwapBuff so that addTimeToRecords sees the
            // full round time.
            timeSwapBuff += timeInMillisecs
            timerHandler.removeCallbacks(updateTimerThread)
            addTimeToRecords()
            playCompleteSound(activity)
        }
    }

    private fun getPitchSoundList(): List<Int> {
        return mutableListOf<Int>().also { list ->
            list.add(R.raw.safe_pitch_one)
            list.add(R.raw.safe_pitch_two)
            list.add(R.raw.safe_pitch_three)
            list.add(R.raw.safe_pitch_four)
            list.add(R.raw.safe_pitch_five)
            list.add(R.raw.safe_pitch_six)
            list.add(R.raw.safe_pitch_seven)
            list.add(R.raw.safe_pitch_eight)
        }
    }

    private fun enableAllButtons(isClickable: Boolean) {
        // Stops clicks on the eight buttons only. The lights are already disabled.
        for(button in buttonList) button.isClickable = isClickable
    }

    private val updateTimerThread: Runnable = object: Runnable{

        override fun run() {
            // Elapsed time is taken from uptimeMillis. For example, with a start of 10000, a
            // current value of 12345 and timeSwapBuff of 0, the display shows 2345 ms formatted by
            // millisecsToTimeString.
            timeInMillisecs = SystemClock.uptimeMillis() - startTime
            updateTime = timeSwapBuff + timeInMillisecs
            tvTimeView?.text = millisecsToTimeString(updateTime)
            // A delay of 0 re-queues the runnable as soon as the main looper is free, so the
            // display updates continuously until the callback is removed.
            timerHandler.postDelayed(this, 0)
        }
    }

    private fun startTimer() {
        hasTimerStarted = true
        // resetGame hides the time until the next round starts.
        tvTimeView?.visibility = View.VISIBLE
        startTime = SystemClock.uptimeMillis()
        timerHandler.postDelayed(updateTimerThread, 0)
    }

    private fun addTimeToRecords() {
        // The round time is stored as the fastest time only when isVillageTimeNewRecord accepts
        // it.
        if(isVillageTimeNewRecord(activity, timeSwapBuff)) {
            setFastestVillageSafeCombination(activity, timeSwapBuff)
        }
    }

}
