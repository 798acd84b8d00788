/*
 * Shows a list of Character items as image-only RecyclerView cells, using either a bundled
 * drawable or an image loaded through Picasso. onCreateViewHolder inflates the character_item
 * layout, onBindViewHolder picks the image source in a fixed order, and a tap sends the cell's
 * position to the GamePositionListener.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.listener.GamePositionListener
import com.ixnovio.paulconroy.recodex.model.Character
import com.ixnovio.paulconroy.recodex.ui.profile.ProfileActivity
import com.squareup.picasso.Picasso

class CharacterAdapter(

    private val characterList: List<Character>,
    private val activity: ProfileActivity,
    private val useFitXY: Boolean = false,
    private val listener: GamePositionListener

) : RecyclerView.Adapter<CharacterAdapter.ViewHolder>() {

    /**
     * CharacterAdapter View Holder for Recycler View Cells
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once for each inflated cell, so binding does not repeat findViewById.
         */
        var ivCharacterAsset      : ImageView = itemView.findViewById(R.id.ivCharacterAsset)
    }

    /**
     * On Create View Holder
     *
     * @param parent reference to ViewGroup
     * @param viewType int
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.character_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Get Item Count
     *
     * @return int
     */
    override fun getItemCount(): Int {
        return characterList.size
    }

    /**
     * On Bind View Holder
     *
     * @param holder reference to ViewHolder
     * @param position int
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ivCharacterAsset = holder.ivCharacterAsset
        // Sources are tried in order: a non-zero thumbnail drawable id, then a non-blank assetUrl,
        // then a non-zero mainImage string resource that holds a URL. If none applies, no branch
        // runs and the ImageView keeps whatever it showed before.
        if (characterList[position].thumbnail != 0) {
            ivCharacterAsset.setImageDrawable(ContextCompat.getDrawable(ivCharacterAsset.context, characterList[position].thumbnail))
        } else if (characterList[position].assetUrl.isNotBlank() && useFitXY) {
            // With useFitXY the image is fitted to the view bounds without centerInside, so it
            // fills both dimensions. Without it, the next branch keeps the aspect ratio inside the
            // bounds.
            Picasso.get().load(characterList[position].assetUrl).fit().noFade().into(ivCharacterAsset)
        } else if (characterList[position].assetUrl.isNotBlank()) {
            Picasso.get().load(characterList[position].assetUrl).fit().centerInside().noFade().into(ivCharacterAsset)
        } else if (characterList[position].mainImage != 0) {
            // mainImage is a string resource id, so the activity resolves it to the URL text that
            // Picasso loads.
            Picasso.get().load(activity.getString(characterList[position].mainImage))
                .centerCrop().fit().into(ivCharacterAsset)
        }
        // The lambda captures the position passed to this bind, so the listener receives that
        // index.
        ivCharacterAsset.setOnClickListener { listener.onTappedPosition(position) }
    }

    /**
     * Get Item
     *
     * @param position int
     * @return Character
     */
    fun getItem(position: Int): Character {
        return characterList[position]
    }
}
