/*
 * Shows a ranked list of Score entries in a RecyclerView, one row each with player name, score and
 * rank. Rank is derived from list position rather than from the score, so the list must already be
 * in rank order.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.model.Score

class LeaderboardAdapter(
    private val scoreList: List<Score>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<LeaderboardAdapter.ViewHolder>() {

    private var dialog: ItemDialog? = null

    /**
     * The row views are looked up once per inflated row and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPlayerName: TextView = view.findViewById(R.id.tvPlayerName)
        val tvScore: TextView = view.findViewById(R.id.tvPlayerScore)
        val tvRank: TextView = view.findViewById(R.id.tvRank)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_item, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.apply {
            tvPlayerName.text = scoreList[position].name
            tvScore.text = scoreList[position].score.toString()
            // Positions are zero-based, so the first row shows rank 1 and the tenth shows 10.
            // Equal scores still get different ranks.
            tvRank.text = (position + 1).toString()
        }
    }

    private fun handleAction(intent: Intent) {
        activity.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return scoreList.size
    }


    private fun presentActionDialog(activity: Activity, actionConfig: ActionConfig) {

        val actionItem = Item(
            actionConfig.title ?: "",
            0,
            actionConfig.detail ?: "",
            0,
            null,
            assetLink = "https://news.example/nc_assets/assets/${actionConfig.asset}"
        )

        dialog = ItemDialog(activity, actionItem, withSound = false)
        dialog?.showDialogRes()
    }
}
