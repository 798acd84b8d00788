/*
 * Displays one text passage. newInstance puts the string in the arguments Bundle, onCreateView
 * copies it into textResource and inflates fragment_file, and onViewCreated writes it into
 * tvFileText with the typeface from GeneralUtil.getResidentEvilFileTypeFace.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class FileFragment : Fragment() {
    /**
     * Stays empty when arguments are missing or hold no textResource string, so the view then
     * shows blank text.
     */
    var textResource: String = ""
    companion object {

        fun newInstance(textResource: String): FileFragment {
            val fragment = FileFragment()
            val args  = Bundle()
            args.putString("textResource", textResource)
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
            it.getString("textResource")?.let {
                textResource = it
            }
        }
        return inflater.inflate(R.layout.fragment_file, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has run by now, so textResource holds the argument value.
        val textView = requireView().findViewById<TextView>(R.id.tvFileText)
        textView?.let {
            it.text = textResource
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
        }

    }
}
