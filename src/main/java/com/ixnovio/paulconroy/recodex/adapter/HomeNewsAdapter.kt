/*
 * Shows news entries as cards in a RecyclerView. Each ActionConfig supplies a title, a date and an
 * asset name, and the asset is loaded from a fixed remote base path with Picasso. Tapping a card
 * turns the same ActionConfig into an Item and shows it in an ItemDialog with sound off, using the
 * activity passed to the constructor.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.app.Activity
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
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class HomeNewsAdapter(
    private val newsList: List<ActionConfig>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<HomeNewsAdapter.ViewHolder>() {

    /**
     * Holds the most recently opened dialog; each tap replaces it with a new one.
     */
    private var dialog: ItemDialog? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNewsTitle: TextView = view.findViewById(R.id.tvNewsTitle)
        val tvNewsDate: TextView = view.findViewById(R.id.tvNewsDate)
        val cvContainer: CardView = view.findViewById(R.id.cvContainer)
        val ivNewsAsset: ImageView = view.findViewById(R.id.ivNewsAsset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNewsAdapter.ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.layout_news_card, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun onBindViewHolder(viewHolder: HomeNewsAdapter.ViewHolder, position: Int) {

        viewHolder.apply {
            tvNewsTitle.text = newsList[position].title
            // The typeface is set on every bind because holders are recycled across positions.
            tvNewsTitle.typeface = GeneralUtil.getResidentEvilFileTypeFace(tvNewsTitle.context)

            tvNewsDate.text = newsList[position].date
            tvNewsDate.typeface = GeneralUtil.getResidentEvilFileTypeFace(tvNewsDate.context)

            val newsImage = "https://news.example/nc_assets/assets/${newsList[position].asset}"
            // fit() scales the image to the ImageView's measured size, and centerInside() keeps
            // the whole image visible within it; noFade() shows it without the fade-in.
            Picasso.get().load(newsImage).fit().centerInside().noFade().into(ivNewsAsset)

            cvContainer.setOnClickListener {
                presentActionDialog(activity, newsList[position])
            }
        }


    }

    private fun handleAction(intent: Intent) {
        activity.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return newsList.size
    }


    /**
     * Maps the news entry onto an Item. A null title or detail becomes an empty string, and the
     * other positional arguments are fixed at 0 and null. The image is given as an asset link on
     * the same base path the card uses, so the dialog shows the card's picture.
     */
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
