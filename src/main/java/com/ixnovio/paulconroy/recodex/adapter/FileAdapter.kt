/*
 * Lists File entries for a SelectFileActivity, each cell showing a file name and an icon, and
 * opens FileActivity for the tapped file. The rows come from the list field, which starts as the
 * constructor list and can be replaced by reloadList; item count, binding and getItem all read
 * that field. A tap passes the file name and the host activity's game to FileActivity and applies
 * the slide transition on the host.
 */
package com.ixnovio.paulconroy.recodex.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.File
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity
import com.ixnovio.paulconroy.recodex.ui.select_file.SelectFileActivity
import com.squareup.picasso.Picasso

class FileAdapter(
    private val activity: SelectFileActivity,
    private val fileList: List<File>
) : RecyclerView.Adapter<FileAdapter.ViewHolder>() {

    /**
     * A mutable reference so reloadList can replace the rows; fileList is not read again after
     * construction.
     */
    private var list    : List<File> = fileList

    /**
     * FileAdapter ViewHolder for Recycler View Cells
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so a layout without an icon or title view still binds, and the missing views
         * are skipped.
         */
        var ivIcon        : ImageView? = itemView.findViewById(R.id.ivIcon)
        var tvTitle       : TextView?  = itemView.findViewById(R.id.tvTitle)
        var llGameContainer: LinearLayout = itemView.findViewById(R.id.llGameContainer)
    }

    /**
     * On Create View Holder
     *
     * @param parent reference to ViewGroup
     * @param viewType int
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_file_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Get Item Count
     *
     * @return int
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * On Bind View Holder
     *
     * @param holder reference to ViewHolder
     * @param position int
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvTitle = holder.tvTitle
        tvTitle?.text = list[position].fileName
        val ivIcon  = holder.ivIcon
        if (ivIcon != null) {
            // A null assetUrl means the icon is the bundled fileAsset drawable. Otherwise a
            // non-blank assetString is loaded as a URL, and failing that, assetUrl is treated as a
            // string resource id whose text is the URL.
            if (list[position].assetUrl == null){
                ivIcon.setImageDrawable(ContextCompat.getDrawable(ivIcon.context, list[position].fileAsset))
            } else if (!list[position].assetString.isNullOrBlank()) {
                Picasso.get().load(list[position].assetString).into(ivIcon)
            } else {
                val assetUrl = list[position].assetUrl
                // An id of 0 is skipped, so the icon is left unchanged.
                if (assetUrl != null && assetUrl != 0) {
                    Picasso.get().load(ivIcon.context.resources.getString(assetUrl)).into(ivIcon)
                }
            }
        }
        val llGameContainer = holder.llGameContainer
        llGameContainer.setOnClickListener {
            // The entry is read from list when the tap happens, using the position captured at
            // bind time, so after reloadList the tap opens whichever entry now sits at that index.
            val intent = Intent(llGameContainer.context, FileActivity::class.java)
            intent.putExtra("name", list[position].fileName)
            intent.putExtra("game", activity.game)
            llGameContainer.context.startActivity(intent)
            // Called right after startActivity so the slide animation applies to this transition.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }

    /**
     * Get Item
     *
     * @param position int
     * @return File
     */
    fun getItem(position: Int): File {
        return list[position]
    }

    /**
     * Reload List
     *
     * @param newFileList List<File>
     */
    fun reloadList(newFileList: List<File>) {
        // Only the reference changes here; this method does not notify the RecyclerView, so the
        // visible rows change only when the view rebinds or recounts its items.
        list = newFileList
    }
}
