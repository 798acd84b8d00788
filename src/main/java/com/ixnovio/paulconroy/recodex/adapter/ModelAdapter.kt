/*
 * Binds a list of Character records to recycler rows, each showing an image and a name. Tapping a
 * row's image opens NoArRenderActivity with that character's render data as extras.
 * onCreateViewHolder inflates model_item, and ViewHolder caches its two views for reuse.
 * onBindViewHolder chooses the image source, sets the title and its typeface, and wires the click.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Character
import com.ixnovio.paulconroy.recodex.ui.model_viewer.ModelViewerActivity
import com.ixnovio.paulconroy.recodex.ui.no_ar_render.NoArRenderActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class ModelAdapter(
    val characterList: List<Character>,
    val activity: ModelViewerActivity
): RecyclerView.Adapter<ModelAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.model_item, parent, false))
    }

    override fun getItemCount(): Int {
        return characterList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            val context = ivCharacterAsset.context
            // The first matching branch wins. A nonzero thumbnail resource is drawn directly;
            // otherwise a nonblank assetUrl is loaded by Picasso; otherwise a nonzero mainImage is
            // loaded. For example, a thumbnail of 0 with a blank assetUrl and a nonzero mainImage
            // takes the third branch. When none match, no image is set here.
            when {
                characterList[position].thumbnail != 0 -> ivCharacterAsset.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        characterList[position].thumbnail
                    )
                )
                characterList[position].assetUrl.isNotBlank() -> Picasso.get()
                    .load(characterList[position].assetUrl)
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivCharacterAsset)
                characterList[position].mainImage != 0 -> Picasso.get()
                    .load(activity.getString(characterList[position].mainImage))
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivCharacterAsset)
            }
            ivCharacterAsset.setOnClickListener {
                // The extras use the keys render, renderMax, renderMin, name and nameJpn, and
                // NoArRenderActivity must read these same keys.
                activity.startActivity(
                    Intent(context, NoArRenderActivity::class.java)
                        .putExtra("render", characterList[position].renderSource)
                        .putExtra("renderMax", characterList[position].renderMax)
                        .putExtra("renderMin", characterList[position].renderMin)
                        .putExtra("name", characterList[position].name)
                        .putExtra("nameJpn", characterList[position].jpnName)

                )
                // Called right after startActivity so the slide animations replace the default
                // transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
            with(tvTitle){
                text = characterList[position].name
                typeface = GeneralUtil.getResidentEvilFileTypeFace(this.context)
            }
        }
    }

    /**
     * Throws for a position outside characterList, like List.get.
     */
    fun getItem(position: Int): Character {
        return characterList[position]
    }

    /**
     * Looks up both views once per inflated row, so binding a recycled row skips findViewById.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var ivCharacterAsset: ImageView
        var tvTitle: TextView
        init {
            ivCharacterAsset = itemView.findViewById(R.id.ivCharacterAsset)
            tvTitle = itemView.findViewById(R.id.tvName)
        }
    }
}
