/*
 * Shows Game entries as tile cells. Each tile shows either a remote tile image or the title and
 * subtitle in the Resident Evil title typeface. Each bind first resets the text and its
 * visibility, and then an image branch may hide the text, so a recycled cell does not keep the
 * previous game's visibility state. A tap reports both the cell position and the categoryPosition
 * given at construction, so the listener can tell which list the tap came from.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.listener.CodexPositionListener
import com.ixnovio.paulconroy.recodex.model.Game
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

/**
 * CodexAdapter.kt
 *
 * Simple Codex Adapter for a list of games
 *
 * @param gameList List<Game>
 * @param listener [CodexPositionListener]
 * @param categoryPosition int (default 0)
 *
 * @see RecyclerView
 */
class CodexAdapter(

    private val gameList: List<Game>,
    private val listener: CodexPositionListener,
    private val categoryPosition: Int = 0

) : RecyclerView.Adapter<CodexAdapter.ViewHolder>() {

    /**
     * CodexAdapter ViewHolder for Recycler View Cells
     *
     * @param itemView View
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivGameTileAsset  : ImageView = itemView.findViewById(R.id.ivGameTileAsset)
        var rlTextBackground : View      = itemView.findViewById(R.id.rlTextBackground)
        var tvGameTile       : TextView  = itemView.findViewById(R.id.tvGameTile)
        var tvGameSubtitle   : TextView  = itemView.findViewById(R.id.tvGameSubtitle)
    }

    /**
     * On Create View Holder
     *
     * @param parent reference to ViewGroup
     * @param viewType int
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.codex_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Get Item Count
     *
     * @return int
     */
    override fun getItemCount(): Int {
        return gameList.size
    }

    /**
     * On Bind View Holder
     *
     * @param holder reference to ViewHolder
     * @param position int
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvGameTile = holder.tvGameTile
        tvGameTile.text = gameList[position].title
        tvGameTile.typeface = GeneralUtil.getResidentEvilTitleTypeFace(tvGameTile.context)
        // Set visible on every bind because the asset branch below hides it, and a recycled holder
        // may still carry that hidden state.
        tvGameTile.visibility = View.VISIBLE
        val tvGameSubtitle = holder.tvGameSubtitle
        if (!gameList[position].subtitle.isNullOrEmpty()) {
            tvGameSubtitle.visibility = View.VISIBLE
            tvGameSubtitle.text = gameList[position].subtitle
            tvGameSubtitle.typeface = GeneralUtil.getResidentEvilTitleTypeFace(tvGameSubtitle.context)
            // Only the exact subtitle "VILLAGE" gets the re_gold colour; every other non-empty
            // subtitle is plain white.
            tvGameSubtitle.setTextColor(when (gameList[position].subtitle) {
                "VILLAGE" -> ContextCompat.getColor(tvGameSubtitle.context, R.color.re_gold)
                else      -> ContextCompat.getColor(tvGameSubtitle.context, R.color.plain_white)
            })
        } else {
            // A null or empty subtitle hides the view, so no text from an earlier binding stays on
            // screen.
            tvGameSubtitle.visibility = View.GONE
        }
        // The text background shows only for these four exact subtitles; a null or any other
        // subtitle hides it. For example, subtitle "5" shows the background with white text, while
        // "VILLAGE" shows it with gold text.
        holder.rlTextBackground.visibility = when (gameList[position].subtitle) {
            "OUTBREAK", "OUTBREAK FILE#2", "5", "VILLAGE" -> View.VISIBLE
            else                                         -> View.GONE
        }
        val ivGameTileAsset = holder.ivGameTileAsset
        // A non-blank assetString takes precedence: the image is loaded without fit and both text
        // views are hidden, overriding the visibility set above. In both branches the URL is built
        // from icon.
        if (!gameList[position].assetString.isNullOrBlank()) {
            val assetUri = "https://media-host.example/nc_assets/assets/${gameList[position].icon}"
            Picasso.get().load(assetUri).into(ivGameTileAsset)
            holder.tvGameTile.visibility = View.GONE
            holder.tvGameSubtitle.visibility = View.GONE
        } else if (!gameList[position].icon.isNullOrBlank()) {
            val assetUri = "https://media-host.example/nc_assets/assets/${gameList[position].icon}"
            Picasso.get().load(assetUri)
                .fit().into(ivGameTileAsset)
        }
        // categoryPosition is 0 when the adapter is built without one.
        ivGameTileAsset.setOnClickListener { listener.onTappedPosition(position, categoryPosition) }
    }

    /**
     * Get Item
     *
     * @param position int
     * @return Game
     */
    fun getItem(position: Int): Game {
        return gameList[position]
    }
}
