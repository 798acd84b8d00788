/*
 * Shows one game entry as a background image, a title and an optional subtitle. newInstance packs
 * the game object's title, subtitle and first asset path into the argument bundle. onAttach copies
 * those arguments into fields before the view exists, and onViewCreated reads the fields to load
 * the image with Picasso and style the two text views. The title is styled at full size first and
 * then shrunk and recoloured when a subtitle is present, so the subtitle block must run after the
 * title block. A separate method loops alpha fades over two image views.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.GameObject
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class ResidentEvilGameFragment : Fragment() {

    /**
     * Set from the "TITLE" argument in onAttach; while it stays blank the title view is hidden.
     */
    private var title: String = ""
    private var subtitle = ""

    /**
     * Holds only the first entry of the game object's asset list, appended to a fixed base path
     * when the image loads.
     */
    private var assetPath: String = ""



    private var assetIndex = 0

    companion object {
        @JvmStatic
        fun newInstance(gameObject: GameObject): ResidentEvilGameFragment {
            val args = Bundle()
            val fragment = ResidentEvilGameFragment()
            args.putString("TITLE", gameObject.title)
            args.putString("SUBTITLE", gameObject.subtitle)
            args.putString("ASSET_PATH", gameObject.assetPathList[0])
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_game_asset, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onViewCreated, so the fields are filled before the
        // views read them; a missing key leaves the empty-string default.
        val bundle = arguments
        if (bundle != null) {
            bundle.getString("TITLE")?.let { title = it }
            bundle.getString("SUBTITLE")?.let { subtitle = it }
            bundle.getString("ASSET_PATH")?.let { assetPath = it }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            val backgroundImage = requireView().findViewById<ImageView>(R.id.ivGameAsset)
            if (backgroundImage != null) {
                backgroundImage.scrollTo(1, 0)
                backgroundImage.isVerticalFadingEdgeEnabled = true

                backgroundImage.setFadingEdgeLength(100)
                // getNextAsset returns assetPath unchanged, so this always loads the single path
                // from the arguments, scaled by fit and centerInside to the view's measured
                // bounds.
                Picasso.get().load("https://assets.example/nc_assets/assets/" + getNextAsset()).fit().centerInside().noFade().into(backgroundImage)
            }
            val title = requireView().findViewById<TextView>(R.id.tvGameTitle)
            if (title != null) {
                title.visibility = if(this.title.isNotBlank()) View.VISIBLE else View.GONE
                title.typeface = GeneralUtil.getResidentEvilTitleTypeFace(activity)
                // setTextSize with a bare float is in sp; 62 sp is the size when there is no
                // subtitle and becomes 42 sp below when there is one.
                title.textSize = 62f
                title.setTextColor(ContextCompat.getColor(title.context, R.color.plain_white))

                title.text = this.title
            }
            val subTitle = requireView().findViewById<TextView>(R.id.tvGameSubtitle)
            if (subTitle != null) {
                subTitle.visibility = if (subtitle.isNotBlank()) View.VISIBLE else View.GONE

                // Example: subtitle "VILLAGE" gives a 42 sp white title and a gold subtitle; any
                // other non-blank subtitle gives a 42 sp red title, and the subtitle keeps its
                // layout colour.
                if (subtitle.isNotBlank()) {
                    // A subtitle shrinks the title; "VILLAGE" gets a gold subtitle, others a red title
                    requireView().findViewById<TextView>(R.id.tvGameTitle)?.apply{
                        textSize = 42f

                        if(subtitle == "VILLAGE"){
                            requireView().findViewById<TextView>(R.id.tvGameSubtitle)?.setTextColor(ContextCompat.getColor(context, R.color.re_gold))
                        }else{
                            setTextColor(ContextCompat.getColor(context, R.color.re_red))
                        }

                    }
                }

                subTitle.typeface = GeneralUtil.getResidentEvilTitleTypeFace(activity)


                subTitle.text = subtitle
            }
        }
    }

    // Loops fade-out/fade-in on both asset images, the second one offset by a start delay
    private fun animateAssets(){
        // Each set plays its fade-in (reverse, 0 to 1 over 3000 ms) first and then this fade-out,
        // which waits its own 1000 ms delay.
        val animBackground = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivGameAsset), "alpha", 1f, 0f)
        animBackground.setDuration(3000)
        animBackground.setStartDelay(1000)

        val animBackgroundReverse = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivGameAsset), "alpha", 0f, 1f)
        animBackgroundReverse.setDuration(3000)

        val animBackground2 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivGameAsset2), "alpha", 1f, 0f)
        animBackground2.setDuration(3000)
        animBackground2.setStartDelay(1000)

        val animBackgroundReverse2 = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivGameAsset2), "alpha", 0f, 1f)
        animBackgroundReverse2.setDuration(3000)

        val animatorSet1 = AnimatorSet()
        val animatorSet2 = AnimatorSet()

        animatorSet1.play(animBackground).after(animBackgroundReverse)
        animatorSet2.play(animBackground2).after(animBackgroundReverse2)

        // On end, alpha is reset to 0 so the next fade-in starts from transparent, and the set
        // restarts only while the fragment has an activity.
        animatorSet1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(activity != null){
                    requireView().findViewById<ImageView>(R.id.ivGameAsset)?.apply{
                        alpha = 0f
                    }
                    animatorSet1.start()
                }
            }
        })

        animatorSet1.start()

        animatorSet2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(activity != null){
                    requireView().findViewById<ImageView>(R.id.ivGameAsset2)?.apply{
                        alpha = 0f
                    }
                    // Clearing the delay makes only the first run of the second set offset; later
                    // loops restart at once.
                    animatorSet2.setStartDelay(0)
                    animatorSet2.start()
                }
            }
        })

        // Timeline: set one fades in from 0 to 3000 ms and out from 4000 to 7000 ms, while set two
        // fades in from 4000 to 7000 ms and out from 8000 to 11000 ms.
        animatorSet2.setStartDelay(4000)
        animatorSet2.start()
    }

    private fun getBackgroundAssets() : String{
        return assetPath
    }

    private fun getNextAsset() : String{
        return assetPath
    }
}
