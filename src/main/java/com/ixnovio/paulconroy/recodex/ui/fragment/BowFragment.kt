/*
 * Shows one drawable resource in its view. newInstance stores the resource ID in the arguments
 * Bundle, onCreateView reads it back into imageResource and inflates layout_image_profile, and
 * onViewCreated sets it on ivImage.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixnovio.paulconroy.recodex.R

class BowFragment : Fragment() {
    /**
     * Keeps -1 only when the fragment has no arguments; with arguments lacking the key, getInt
     * gives 0.
     */
    var imageResource: Int = -1
    companion object {

        fun newInstance(imageResource: Int): BowFragment {
            val fragment = BowFragment()
            val args  = Bundle()
            args.putInt("imageResource", imageResource)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            imageResource = it.getInt("imageResource")
        }
        return inflater.inflate(R.layout.layout_image_profile, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so imageResource is already read when the drawable is looked
        // up.
        val imageView = requireView().findViewById<ImageView>(R.id.ivImage)

        imageView?.let {
            it.setImageDrawable(ContextCompat.getDrawable(it.context, imageResource))
        }

    }
}
