/*
 * Lists plain tab labels in a RecyclerView, one TextView row per string, with no click handling.
 * Each bind sets the label and the shared file typeface from GeneralUtil. The item count is the
 * list size, so an empty list shows no rows.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class HomeTabAdapter(
    private val tabList: List<String>
) : RecyclerView.Adapter<HomeTabAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_tab_item, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val tab = tabList[position]

        viewHolder.tvTitle.apply {
            text = tab
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

    }

    override fun getItemCount(): Int {
        return tabList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title view is looked up once per inflated row, so binds don't search the layout
         * again.
         */
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }
}
