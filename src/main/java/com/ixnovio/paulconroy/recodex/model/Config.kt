/*
 * Root object that Gson fills from a JSON configuration. Each list maps to the snake_case key
 * named in its annotation and stays null when that key is absent. @Expose marks a field for Gson
 * builders that skip unannotated fields.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Config {

    @Expose
    @SerializedName("codex_config")
    var codexConfig: List<ActionConfig>? = null

    @Expose
    @SerializedName("news_config")
    var newsConfig: List<ActionConfig>? = null

    @Expose
    @SerializedName("bonus_config")
    var bonusConfig: List<ActionConfig>? = null

    @Expose
    @SerializedName("game_config")
    val gameConfig: List<GameConfig>? = null

    @Expose
    @SerializedName("game_selection")
    var gameSelectionConfig: List<GameSelectionConfig>? = null

    /**
     * The live-action and CGI movie lists reuse GameSelectionConfig for their entries.
     */
    @Expose
    @SerializedName("live_action_movie_selection")
    var liveActionMovieSelectionConfig: List<GameSelectionConfig>? = null

    @Expose
    @SerializedName("cgi_movie_selection")
    var cgiMovieSelectionConfig: List<GameSelectionConfig>? = null

}
