package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the news, codex or bonus config; a bonus entry tagged "weskersreport" holds files.
 * A key missing from the JSON leaves its field null.
 */
class ActionConfig {

    @Expose
    @SerializedName("action")
    var action: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("position")
    var position: Int? = null

    @Expose
    @SerializedName("itemID")
    var itemID: String? = null

    @Expose
    @SerializedName("asset")
    var asset: String? = null

    @Expose
    @SerializedName("date")
    var date: String? = null

    @Expose
    @SerializedName("detail")
    var detail: String? = null

    @Expose
    @SerializedName("tag")
    var tag: String? = null

    @Expose
    @SerializedName("files")
    var files: List<FileConfig>? = null
}
