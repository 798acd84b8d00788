/*
 * Holds one game-selection entry that Gson fills from JSON. Each property maps to the key named in
 * its @SerializedName, and a key missing from the JSON leaves the default shown.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GameSelectionConfig{
    @SerializedName("title")
    @Expose
    var title = ""

    @SerializedName("subtitle")
    @Expose
    var subtitle = ""

    @SerializedName("tile_title")
    @Expose
    var tileTitle = ""

    @SerializedName("tile_subtitle")
    @Expose
    var tileSubtitle = ""

    /**
     * Defaults to the four-letter text "null", not a null reference, and tag does the same; the
     * other strings default to empty.
     */
    @SerializedName("asset")
    @Expose
    var asset = "null"

    @SerializedName("tile_asset")
    @Expose
    var tileAsset = ""

    @SerializedName("tag")
    @Expose
    var tag = "null"

    @SerializedName("bowSelection")
    @Expose
    var bowSelection = ""

    @SerializedName("gameSelection")
    @Expose
    var gameSelection = ""

    @SerializedName("bio")
    @Expose
    var bio = ""
}
