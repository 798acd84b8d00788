/*
 * Lists the items stored under one config key. newInstance saves the key in the arguments Bundle,
 * and onCreateView restores it and inflates fragment_home_item_layout. onViewCreated loads the
 * items with JsonUtils.getAllFromKeyConfig, wraps them in a HomeCodexAdapter and attaches that
 * adapter to a vertical RecyclerView.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.HomeCodexAdapter
import com.ixnovio.paulconroy.recodex.util.JsonUtils

class HomeItemFragment : Fragment() {
    /**
     * Keeps its default unless the arguments carry a key string.
     */
    var key: String = ""
    private var homeCodexAdapter: HomeCodexAdapter? = null
    companion object {
        fun newInstance(key: String): HomeItemFragment {
            val fragment = HomeItemFragment()
            val args  = Bundle()
            args.putString("key", key)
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
            it.getString("key")?.let {
                key = it
            }
        }
        return inflater.inflate(R.layout.fragment_home_item_layout, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { ctx ->
            val items = JsonUtils.getAllFromKeyConfig(ctx, key)
            // The adapter takes the hosting activity; if there is none, homeCodexAdapter keeps its
            // previous value, null on first creation, and that is what the list receives.
            activity?.let {
                homeCodexAdapter = HomeCodexAdapter(items, it)
            }


            val rvHomeList = requireView().findViewById<RecyclerView>(R.id.rvHomeList)
            rvHomeList?.let {
                it.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)

                it.adapter = homeCodexAdapter
            }
        }
    }
}
