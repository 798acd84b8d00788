/*
 * Gson-mapped configuration for one game category, filled from the annotated JSON keys. Any absent
 * key leaves its field null.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GameConfig {

    @Expose
    @SerializedName("category")
    var category: String? = null

    @Expose
    @SerializedName("items")
    var items: List<ItemConfig>? = null

    /**
     * Weapons use the same ItemConfig shape as items.
     */
    @Expose
    @SerializedName("weapons")
    var weapons: List<ItemConfig>? = null

    @Expose
    @SerializedName("files")
    var files: List<FileConfig>? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    @Expose
    @SerializedName("tag")
    var tag: String? = null

    /**
     * Read from the snake_case key selection_asset.
     */
    @Expose
    @SerializedName("selection_asset")
    var selectionAsset: String? = null
}
