/*
 * A RelativeLayout that inflates layout_start_tab into itself and can pulse a circle image.
 * togglePulse(true) hides the rlCover overlay and starts the pulse animation, while
 * togglePulse(false) shows the cover again. The view listens to its own animations: onAnimationEnd
 * calls togglePulse with the stored shouldPulse flag. So the pulse restarts after each cycle until
 * pulsing is switched off, and then the cover comes back.
 */
package com.ixnovio.paulconroy.recodex.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixnovio.paulconroy.recodex.R

class CustomTab: RelativeLayout, AnimationListener {

    internal lateinit var mInflater: LayoutInflater
    lateinit var ivPulseCircle: ImageView
    var shouldPulse = false

    override fun onAnimationRepeat(animation: Animation?) {}

    // Restarts the pulse each time it finishes while pulsing is enabled
    override fun onAnimationEnd(animation: Animation?) {
        togglePulse(shouldPulse)
    }

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Each constructor sets mInflater before calling init, because init inflates the layout with
     * it.
     */
    constructor(context: Context): super(context){
        mInflater = LayoutInflater.from(context)
        init()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        mInflater = LayoutInflater.from(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        mInflater = LayoutInflater.from(context)
        init()
    }

    private fun init(){
        val customTabView = mInflater.inflate(R.layout.layout_start_tab, this, true)
        ivPulseCircle = customTabView.findViewById(R.id.ivPulseCircle)
    }

    fun togglePulse(shouldPulse: Boolean){

        // A fresh animation is loaded on every call, with this view as its listener, so the end of
        // one cycle starts the next.
        val animation = AnimationUtils.loadAnimation(context, R.anim.pulse)
        animation.setAnimationListener(this)

        this.shouldPulse = shouldPulse

        if (shouldPulse) {
            findViewById<RelativeLayout>(R.id.rlCover).visibility = View.GONE
            ivPulseCircle.animation = animation
            animation?.startNow()
        } else {
            findViewById<RelativeLayout>(R.id.rlCover).visibility = View.VISIBLE
        }
    }
}
