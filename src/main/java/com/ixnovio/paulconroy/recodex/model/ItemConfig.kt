/*
 * Item record that Gson fills from JSON, with every property nullable, so any key missing from the
 * JSON stays null.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemConfig {
    @SerializedName("itemName")
    @Expose
    var itemName: String? = null

    @SerializedName("itemAsset")
    @Expose
    var itemAsset: Int? = null

    @SerializedName("itemDescription")
    @Expose
    var itemDescription: String? = null

    /**
     * Holds a String here, while Item.assetUrl is an Int?.
     */
    @SerializedName("assetUrl")
    @Expose
    var assetUrl: String? = null

    @SerializedName("assetModel")
    @Expose
    var assetModel: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    /**
     * Maps the JSON key spelled locationTAG, with the upper-case suffix.
     */
    @SerializedName("locationTAG")
    @Expose
    var locationTAG: String? = null
}
