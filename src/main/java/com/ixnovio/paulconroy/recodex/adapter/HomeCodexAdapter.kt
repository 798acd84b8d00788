/*
 * Shows a vertical list of categories, each row holding a title and a horizontal strip of codex
 * tiles. For each row, the tiles come from JsonUtils.getCodexList using that category's itemID.
 * They are mapped to Game entries and shown by a CodexAdapter that gets this adapter as its
 * listener and the row position. Taps on a title and on a tile both resolve an Intent through
 * ActionUtils.invokeAction, and a non-null result is launched with slide animations. A tile tap
 * also passes the tile's index.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.listener.CodexPositionListener
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.model.Game
import com.ixnovio.paulconroy.recodex.util.ActionUtils
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.ixnovio.paulconroy.recodex.util.JsonUtils

class HomeCodexAdapter(
    private val homeItemList: List<ActionConfig>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<HomeCodexAdapter.ViewHolder>(), CodexPositionListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_codex_item, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            tvTitle.run {
                // A null title becomes an empty string, so the row still binds.
                val cleanTitle = ((homeItemList[position].title)?.replace("", " "))?.trim() ?: ""
                text = cleanTitle
                typeface = GeneralUtil.getResidentEvilMainTypeFace(tvTitle.context)
                setOnClickListener {
                    // A null Intent from invokeAction means nothing is launched.
                    val intent = ActionUtils.invokeAction(activity, homeItemList[position])
                    intent?.let { i -> handleAction(i) }
                }
            }

            rvCodexRecyclerView.run {
                // A new layout manager and inner adapter are built on every bind, so a recycled
                // row is fully refilled for its new category.
                layoutManager = LinearLayoutManager(
                    rvCodexRecyclerView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                val gameList = getCodexList(rvCodexRecyclerView.context, position)
                adapter = CodexAdapter(
                    gameList,
                    this@HomeCodexAdapter,
                    position
                )
                // Tells RecyclerView that the strip's own size does not depend on its contents.
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Shared by title and tile taps. The transition override must come right after startActivity
     * to apply to that launch.
     */
    private fun handleAction(intent: Intent) {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * Returns an empty list when the category has no itemID or JsonUtils returns null. Each
     * action's tile title, subtitle and asset fill the first three Game arguments, in that order.
     */
    private fun getCodexList(context: Context, position: Int): List<Game> {
        val gameList = mutableListOf<Game>()
        homeItemList[position].itemID?.let { itemID ->
            val actionItems = JsonUtils.getCodexList(context, itemID)
            actionItems?.forEach { action ->
                gameList.add(Game(action.tileTitle, action.tileSubtitle, action.tileAsset))
            }
        }
        return gameList
    }

    override fun getItemCount(): Int {
        return homeItemList.size
    }

    override fun onTappedPosition(itemPosition: Int, catPosition: Int) {
        // catPosition picks the category from homeItemList and itemPosition is passed on. For
        // example, catPosition 2 and itemPosition 1 call invokeAction with the third category and
        // index 1.
        val intent = ActionUtils.invokeAction(activity, homeItemList[catPosition], itemPosition)
        intent?.let { i -> handleAction(i) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val rvCodexRecyclerView: RecyclerView = itemView.findViewById(R.id.rvCodexRecyclerView)
    }
}
