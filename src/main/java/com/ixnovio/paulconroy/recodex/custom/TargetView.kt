/*
 * Shows one shooting-range target as a card that flips between two faces and scores taps on it.
 * setCard waits for the model's offset, flips the target into view and schedules
 * targetSequenceThread to flip it back after the timeout. A tap runs the same invokeFlip path with
 * userTap set. flipCard reads and updates the shared flags targetVisible, isAnimating and
 * isTargetActive, reports hits, misses and the last card through the listener, and leaves the
 * final state change to the end of the flip animation. killTargetListeners cancels everything
 * pending and detaches the listener.
 */
package com.ixnovio.paulconroy.recodex.custom

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.listener.ShootingRangeGameListener
import com.ixnovio.paulconroy.recodex.model.TargetModel
import kotlinx.android.synthetic.main.layout_target_card.view.*
import kotlin.math.roundToInt

class TargetView : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Only this constructor sets a listener; views built from XML keep it null, so every listener
     * call is skipped.
     */
    constructor(context: Context, listener: ShootingRangeGameListener?) : super(context) {
        this.targetListener = listener
    }

    private var targetListener: ShootingRangeGameListener? = null
    private var targetVisible = false
    /**
     * True from when a card's delayed start fires until the card is tapped or has flipped back;
     * flipCard does nothing while it is false.
     */
    private var isTargetActive = false
    /**
     * Uptime when the card's start runnable fired, before its flip-in animation, so the elapsed
     * time used for scoring includes that animation.
     */
    private var startTime = 0L
    private var timeInMillisecs = 0L
    private var targetModel: TargetModel? = null
    private var isAnimating = false
    /**
     * Milliseconds left of the timeout at the moment of a tap, the input to the percentage in
     * flipCard.
     */
    private var score = 0L
    private var type = -1
    var isRunning: Boolean = false

    internal var mInflater: LayoutInflater
    private val defaultTime = 5000L
    var time = defaultTime


    /**
     * Set to null by killTargetListeners, after which setCard and the tap path neither schedule
     * nor cancel anything.
     */
    private var targetHandler: Handler? = Handler()
    /**
     * Timed flip posted by setCard after time milliseconds; it calls invokeFlip without userTap,
     * so an untapped card flips back as a miss.
     */
    private val targetSequenceThread: Runnable = object : Runnable {
        override fun run() {
            invokeFlip()
        }
    }

    init {
        mInflater = LayoutInflater.from(context)
        init()
    }

    private fun init() {
        val view = mInflater.inflate(R.layout.layout_target_card, this, true)

        val clickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                invokeFlip(true)
            }
        }
        view.setOnClickListener(clickListener)
        // Returning false on ACTION_DOWN lets the view's own touch handling take the press so the
        // gesture keeps coming here; later events return true, so the click fires on press through
        // callOnClick rather than on release.
        view.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN ->{
                    targetListener?.onPlaySoundEffect()
                    v?.callOnClick()
                    false
                }
                else -> true
            }
        }
    }

    fun killTargetListeners(){
        // Clears every pending runnable, both a setCard start still waiting for its offset and a
        // timed flip-back.
        targetHandler?.removeCallbacksAndMessages(null)
        isRunning = false
        targetHandler = null
        targetListener = null
    }

    /**
     * The state before the flip is passed as targetVisibleValue, and the two faces swap roles
     * depending on it.
     */
    private fun invokeFlip(userTap: Boolean = false) {
        if (targetVisible) {
            flipCard(context, targetBack, targetFront, true,userTap)
        } else {
            flipCard(context, targetFront, targetBack, false,userTap)
        }
    }

    fun setCard(target: TargetModel) {
        // Cleared until the delayed start runs, so targetModel?.isLast reads as not true in the
        // meantime.
        targetModel = null
        targetHandler?.postDelayed(object : Runnable {
            override fun run() {
                // New card
                targetModel = target
                // A timeout of 0 means defaultTime, 5000 ms.
                time = if (targetModel?.timeout == 0L){
                    defaultTime
                }else {
                    target.timeout
                }
                isTargetActive = true
                startTime = SystemClock.uptimeMillis()
                type = target.type
                invokeFlip()
                targetModel?.let {
                    val i = it.type
                    val imageResource: Drawable? = getType(i)
                    ivCardType.setImageDrawable(imageResource)
                }
                targetHandler?.postDelayed(targetSequenceThread, time)
                invalidate()
            }
        }, target.offSet)

    }

    /**
     * Maps card types 1 to 4 to their drawables; any other type returns null, which clears
     * ivCardType.
     */
    fun getType(type:Int): Drawable? {
        return when(type){
            1 ->{
                ContextCompat.getDrawable(context, R.drawable.ic_target_sailor)
            }
            2 -> {
                ContextCompat.getDrawable(context, R.drawable.ic_pirate_target)
            }
            3 -> {
                ContextCompat.getDrawable(context, R.drawable.ic_target_pirate_special_1)
            }
            4 -> {
                ContextCompat.getDrawable(context, R.drawable.ic_target_pirate_special_2)
            }
            else -> null
        }
    }

    private fun flipCard(
        context: Context,
        visibleView: View,
        inVisibleView: View,
        targetVisibleValue: Boolean,
        userTap: Boolean
    ) {
        //Early taps always go through; otherwise skip while animating or once the target has expired
        val earlyTap = (userTap && !targetVisibleValue && type > 1)
        // Also requires an active card; an early tap is a user tap on a type above 1 while
        // targetVisible is still false, that is while the card is flipping in.
        if ((earlyTap.not() && isAnimating).not() && isTargetActive) {
            try {
                isAnimating = true

                if (targetVisibleValue) {
                    // Every card of type above 1 that flips back, tapped or timed out, is counted
                    // through targetIncrement.
                    if(type > 1) {
                        targetListener?.targetIncrement()
                    }
                    if (userTap) {
                        isTargetActive = false
                        // The tap flips the card back, so its own timed flip-back must not fire
                        // later on the next card.
                        targetHandler?.removeCallbacks(targetSequenceThread)
                        timeInMillisecs = SystemClock.uptimeMillis() - startTime
                        score = time - timeInMillisecs
                        // Remaining time as a percentage of time picks a bucket: with time 5000
                        // and a tap 1500 ms after startTime, 3500 ms remain, 70 percent, giving
                        // 350 points. The local score shadows the field, so the field is read as
                        // this.score.
                        var score = calculateScore(((this.score.toDouble() / time.toDouble()) * 100.0).roundToInt())
                        // Tapping a type 1 card loses the combo and scores nothing; every other
                        // type scores.
                        when (type) {
                            1 -> {
                                targetListener?.onComboLost()
                            }
                            else -> {
                                // Types above 2 add a chime and 5000 points, so 350 becomes 5350.
                                if(type > 2 ) {
                                    targetListener?.onChimeSoundEffect()
                                    score += 5000
                                }
                                showScorePulse("+${score}")
                                targetListener?.onTargetScore(score)
                            }
                        }
                    }

                    // A timed flip-back of any type other than 1 is a miss and loses the combo;
                    // letting a type 1 card expire costs nothing.
                    if ((userTap||type == 1).not()){
                        timeInMillisecs = 0
                        targetListener?.onComboLost()
                    }
                }

                // An early tap shows a message and returns before any animator is created, so
                // targetVisible and isTargetActive stay as they were.
                if(earlyTap){
                    showScorePulse("EARLY!")
                    return
                }

                visibleView.visibility = View.VISIBLE
                val scale = context.resources.displayMetrics.density
                // Camera distance scales with density, e.g. 16000 at density 2, to keep the
                // rotation's perspective from distorting the card.
                val cameraDist = (8000 * scale)
                visibleView.cameraDistance = cameraDist
                inVisibleView.cameraDistance = cameraDist

                // When flipping back, the return animators are used and the face roles are the
                // reverse of a flip-in.
                val mSetRightOut = AnimatorInflater.loadAnimator(
                    context,
                    if (targetVisibleValue) R.animator.flip_in_return else R.animator.flip_out
                ) as AnimatorSet
                mSetRightOut.setTarget(inVisibleView)
                val mSetLeftIn = AnimatorInflater.loadAnimator(
                    context,
                    if (targetVisibleValue) R.animator.flip_out_return else R.animator.flip_in
                ) as AnimatorSet
                mSetLeftIn.setTarget(visibleView)
                mSetRightOut.start()
                mSetLeftIn.start()

                mSetLeftIn.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Flip state changes only here, at the end of the animation, so taps
                        // during the flip still see the old state; a card that ends hidden becomes
                        // inactive, and on the last card the game is reported finished.
                        targetVisible = !targetVisibleValue
                        isAnimating = false
                        if (!targetVisible) {
                            isTargetActive = false
                            if (targetModel?.isLast == true) {
                                targetListener?.onGameFinished()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

            } catch (exception: Exception) {

            }
        }
    }

    /**
     * Shows the text over the card and hides it with GONE when the pulse animation ends.
     */
    private fun showScorePulse(scoreToShow: String) {
        val pulseAnim = AnimationUtils.loadAnimation(context, R.anim.score_pulse)
        tvScoreText?.text = scoreToShow
        tvScoreText?.visibility = View.VISIBLE
        tvScoreText?.animation = pulseAnim
        pulseAnim.apply {
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    tvScoreText?.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            start()
        }
    }

    /**
     * Maps a 0 to 100 percentage to points in steps of 25. when takes the first matching range, so
     * a shared bound such as 5 falls in the lower bucket and gets 25; values below 0 or above 100
     * get 175.
     */
    private fun calculateScore(score: Int): Long {

        return when(score) {
            in 0..5 -> 25
            in 5..10 -> 50
            in 10..15 -> 75
            in 15..20 -> 100
            in 20..25 -> 125
            in 25..30 -> 150
            in 30..35 -> 175
            in 35..40 -> 200
            in 40..45 -> 225
            in 45..50 -> 250
            in 50..55 -> 275
            in 55..60 -> 300
            in 60..65 -> 325
            in 65..70 -> 350
            in 70..75 -> 375
            in 75..80 -> 400
            in 80..85 -> 425
            in 85..90 -> 450
            in 90..95 -> 475
            in 95..100 -> 500
            else -> 175
        }
    }
}
