/*
 * Gson-mapped file entry, with every field null when its key is absent. Here assetUrl is a String.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FileConfig {

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("pages")
    var pages: Array<String>? = null

    @Expose
    @SerializedName("assetUrl")
    var assetUrl: String? = null
}
