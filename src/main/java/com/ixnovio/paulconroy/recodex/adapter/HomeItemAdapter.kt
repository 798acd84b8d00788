/*
 * Shows ActionConfig entries as tappable cards, each with an image, a title and a divider below.
 * Tapping a card asks ActionUtils.invokeAction for an Intent and, if one comes back, starts it
 * from the held activity with slide animations. The title is reset on every bind, and the divider
 * is hidden on the last row.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.util.ActionUtils
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class HomeItemAdapter(
    private val homeItemList: List<ActionConfig>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<HomeItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_item, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Sets the image to the ImageView from our itemHolder class
        with(holder) {
            cvContainer.run {
                // The whole card is the tap target, and the position is captured when the row is
                // bound.
                setOnClickListener {
                    val intent = ActionUtils.invokeAction(activity, homeItemList[position])
                    intent?.let { i -> handleAction(i) }
                }
            }

            ivAsset.run {
                // fit with centerInside scales the image to lie within the view's bounds, keeping
                // its aspect ratio. noFade shows it without the fade-in animation.
                Picasso.get().load("https://assets-host.example/nc_assets/assets/" + homeItemList[position].asset)
                    .fit()
                    .centerInside()
                    .noFade()
                    .into(this)
            }

            tvItemSubtitle.run {
                // A null title becomes an empty string, so a recycled row doesn't keep stale text.
                text = homeItemList[position].title ?: ""
                typeface = GeneralUtil.getResidentEvilFileTypeFace(tvItemSubtitle.context)
            }

            vDivider.run {
                // itemCount here is the adapter's getItemCount. With 4 entries, positions 0 to 2
                // show the divider and position 3 hides it.
                visibility = if (position == itemCount - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

       }
    }

    private fun handleAction(intent: Intent) {
        // overridePendingTransition must follow startActivity to give this launch the slide
        // animations.
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun getItemCount(): Int {
        return homeItemList.size
    }

    /**
     * Looks up the four child views once per inflated row, for reuse on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemSubtitle: TextView = itemView.findViewById(R.id.tvItemSubtitle)
        val ivAsset: ImageView = itemView.findViewById(R.id.ivAsset)
        val cvContainer: CardView = itemView.findViewById(R.id.cvContainer)
        val vDivider: View = itemView.findViewById(R.id.vDivider)
    }
}
