/*
 * Binds a fixed list of Game entries to tile rows, each with an image, a title and an optional
 * subtitle over a text backdrop. Entries are read by position, and getItem returns the same entry
 * a row shows. A tap on a tile's image goes to the GamePositionListener with the position the row
 * was bound at, and the caller decides what happens next. Every view property is set on each bind
 * because recycled rows still carry the previous entry's state.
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
import com.ixnovio.paulconroy.recodex.listener.GamePositionListener
import com.ixnovio.paulconroy.recodex.model.Game
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class GameAdapter (private val gameList: List<Game>, private val listener: GamePositionListener)
    : RecyclerView.Adapter<GameAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_item, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return gameList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {

            // The title is made visible again here, because the image branch below can hide it on
            // a recycled row.
            tvGameTile.run {
                text = gameList[position].title
                typeface = GeneralUtil.getResidentEvilTitleTypeFace(tvGameTile.context)
                visibility = View.VISIBLE
            }

            tvGameSubtitle.run {
                val subtitleText = gameList[position].subtitle
                // A null or empty subtitle collapses the view to GONE, so it takes no space.
                if (!subtitleText.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = subtitleText
                    typeface = GeneralUtil.getResidentEvilTitleTypeFace(tvGameSubtitle.context)
                    // The colour is set in both branches so a recycled row never keeps the gold
                    // from an earlier "VILLAGE" binding.
                    when(subtitleText) {
                        "VILLAGE" -> {
                            setTextColor(ContextCompat.getColor(tvGameSubtitle.context, R.color.re_gold))
                        }
                        else -> {
                            setTextColor(ContextCompat.getColor(tvGameSubtitle.context, R.color.plain_white))
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }

            rlTextBackground.run {
                // The backdrop shows only for these four exact, case-sensitive subtitles;
                // "Village" or a null subtitle falls to GONE.
                visibility = when(gameList[position].subtitle) {
                    "OUTBREAK FILE#2",
                    "5",
                    "OUTBREAK",
                    "VILLAGE" -> View.VISIBLE
                    else -> View.GONE
                }
            }

            ivGameTileAsset.run {
                // A non-blank assetString loads the image unscaled and hides both text views, so
                // the image takes the place of the text. Otherwise a non-blank icon is loaded
                // fitted to the view, and the text stays. If both are blank, nothing is loaded and
                // the view is left as it was.
                if (!gameList[position].assetString.isNullOrBlank()) {
                    Picasso.get().load("https://assets-host.example/nc_assets/assets/" + gameList[position].icon).into(this)
                    tvGameTile.visibility = View.GONE
                    tvGameSubtitle.visibility = View.GONE
                } else if (gameList[position].icon.isNotBlank()) {
                    Picasso.get().load("https://assets-host.example/nc_assets/assets/" + gameList[position].icon).fit().into(this)
                }

                setOnClickListener {
                    // The position is captured at bind time, not read again when the tap happens.
                    listener.onTappedPosition(position)
                }
            }
        }
    }

    /**
     * An index outside the list throws, as List.get does.
     */
    fun getItem(position: Int): Game = gameList[position]

    /**
     * Looks up the four child views once per inflated row, so binding doesn't repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivGameTileAsset: ImageView = itemView.findViewById(R.id.ivGameTileAsset)
        var rlTextBackground: View = itemView.findViewById(R.id.rlTextBackground)
        var tvGameTile: TextView = itemView.findViewById(R.id.tvGameTile)
        var tvGameSubtitle: TextView = itemView.findViewById(R.id.tvGameSubtitle)
    }
}
