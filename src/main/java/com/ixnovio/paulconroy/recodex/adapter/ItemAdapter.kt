/*
 * Shows the items for a game in a RecyclerView and greys out those the player has not unlocked.
 * Each bind asks GeneralUtil.checkIfSecretUnlock, with the item's location tag, whether the item
 * is open. That answer drives the title text, clickability, opacity and both lock overlays.
 * Tapping an open item shows it in an ItemDialog tied to the SelectItemActivity and to gameTitle,
 * which callers may change after construction.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class ItemAdapter(
    private val activity: SelectItemActivity,
    private val itemList: List<Item>,
    var gameTitle: String = ""
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    /**
     * Every view except llGameContainer is nullable, so binds skip any view the layout lacks.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivIcon: ImageView? = view.findViewById(R.id.ivIcon)
        var tvTitle: TextView? = view.findViewById(R.id.tvTitle)
        var llGameContainer: LinearLayout = view.findViewById(R.id.llGameContainer)
        var tvLocked: TextView? = view.findViewById(R.id.tvLocked)
        var rlLocked: RelativeLayout? = view.findViewById(R.id.rlLocked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.layout_file_item, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // A missing location tag is passed to the unlock check as an empty string.
        val locationTag = itemList[position].locationTag ?: ""

        // Locked items show an empty title, so their name stays hidden.
        viewHolder.tvTitle?.apply {
            text = if (GeneralUtil.checkIfSecretUnlock(
                    locationTag,
                    context
                )
            ) {
                itemList[position].itemName
            } else {
                ""
            }
        }

        viewHolder.ivIcon?.apply {
            // Image sources are tried in order. A non-blank assetLink is loaded directly.
            // Otherwise, a non-null assetUrl is a string resource id whose text is the address
            // Picasso loads. Otherwise, itemAsset is used as a drawable resource id.
            when {
                itemList[position].assetLink.isNullOrBlank() -> {
                    when (itemList[position].assetUrl) {
                        null -> setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                itemList[position].itemAsset
                            )
                        )
                        else -> {
                            itemList[position].assetUrl?.let { assetLookup ->
                                val assetUrl = context.resources.getString(assetLookup)
                                Picasso.get().load(assetUrl).into(this)
                            }
                        }
                    }
                }
                else -> {
                    Picasso.get().load(itemList[position].assetLink).into(this)
                }
            }
        }

        viewHolder.llGameContainer.apply {
            // setOnClickListener marks the view clickable, so isClickable must be set after it for
            // locked items to stay unclickable.
            setOnClickListener {
                ItemDialog(context, itemList[position], false, activity, gameTitle).showDialogRes()
            }
            isClickable = GeneralUtil.checkIfSecretUnlock(
                locationTag, context
            )
            // Locked rows are drawn at half opacity (0.5), and unlocked rows at full opacity.
            alpha = if (GeneralUtil.checkIfSecretUnlock(
                    locationTag, context
                )
            ) {
                1f
            } else {
                0.5f
            }
        }


        // The lock label uses the title typeface. Together with rlLocked below, it is visible only
        // while the item is locked.
        viewHolder.tvLocked?.apply {
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(context)
            visibility = if (GeneralUtil.checkIfSecretUnlock(
                    locationTag, context
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        viewHolder.rlLocked?.apply {
            visibility = if (GeneralUtil.checkIfSecretUnlock(
                    locationTag, context
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }


    }

    /**
     * Returns the item at a position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Item {
        return itemList[position]
    }
}
