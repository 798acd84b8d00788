/*
 * Loads the bundled raw config resource, parses it with Gson into a Config, and hands out
 * individual sections of it. Every section getter opens and parses the whole resource again, with
 * no caching, and routes the text through inputStreamToString. getAllFromKeyConfig and
 * getCodexList dispatch on fixed string keys to the other getters.
 */
package com.ixnovio.paulconroy.recodex.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.model.Config
import com.ixnovio.paulconroy.recodex.model.GameSelectionConfig
import java.io.IOException
import java.io.InputStream

object JsonUtils {
    /**
     * This shared parser is used only by getJsonObjectFromString; the config getters create their
     * own Gson instances.
     */
    private val gson = Gson()
    fun getJsonObjectFromString(json: String): JsonObject {
        return gson.fromJson(json, JsonObject::class.java)
    }

    @JvmStatic
    fun inputStreamToString(inputStream: InputStream): String? {
        return try {
            // Sizes the buffer from available() and reads once into it; Kotlin's String
            // constructor then decodes the bytes as UTF-8.
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes, 0, bytes.size)
            String(bytes)
        } catch (e: IOException) {
            null
        } finally {
            // The stream is closed whether reading succeeded or threw, so callers must not reuse
            // it.
            inputStream.close()
        }
    }

    @JvmStatic
    fun getAllFromKeyConfig(context: Context, key: String?): MutableList<ActionConfig> {
        // A null key, an unknown key or an unreadable resource all end as an empty mutable list,
        // never null.
        return mutableListOf<ActionConfig>().apply {
            key?.let {
                getActionKeyConfig(
                    context,
                    key
                )
            }?.forEach {
                this.add(it)
            }
        }
    }

    @JvmStatic
    private fun getActionKeyConfig(context: Context, key: String): List<ActionConfig>? {
        val stream = context.resources.openRawResource(R.raw.config)
        val configString = inputStreamToString(stream)
        if (configString != null) {
            val config = Gson().fromJson(configString, Config::class.java)
            // Keys must match exactly; for example "codex_config" returns config.codexConfig,
            // which can itself be null if the JSON lacks that section.
            return when (key) {
                "news_config" -> config.newsConfig
                "codex_config" -> config.codexConfig
                "bonus_config" -> config.bonusConfig
                else -> null
            }
        }
        return null
    }

    @JvmStatic
    fun getCodexList(context: Context, itemId: String): List<GameSelectionConfig>? {
        // Unrecognised ids give an empty list, while the known ids can give null when the resource
        // cannot be read.
        return when (itemId) {
            "game_selection" -> getGameSelection(context)
            "live_action_movie_selection" -> getLiveActionMovieSelection(context)
            "cgi_movie_selection" -> getCGISelection(context)
            else -> ArrayList()
        }
    }

    @JvmStatic
    fun getGameSelection(context: Context): List<GameSelectionConfig>? {
        val stream = context.resources.openRawResource(R.raw.config)
        val configString = inputStreamToString(stream)
        if (configString != null) {
            val config = Gson().fromJson(configString, Config::class.java)
            return config.gameSelectionConfig

        }
        return null
    }

    @JvmStatic
    fun getCGISelection(context: Context): List<GameSelectionConfig>? {
        val stream = context.resources.openRawResource(R.raw.config)
        val configString = inputStreamToString(stream)
        if (configString != null) {
            val config = Gson().fromJson(configString, Config::class.java)
            return config.cgiMovieSelectionConfig
        }
        return null
    }

    @JvmStatic
    fun getLiveActionMovieSelection(context: Context): List<GameSelectionConfig>? {
        val stream = context.resources.openRawResource(R.raw.config)
        val configString = inputStreamToString(stream)
        if (configString != null) {
            val config = Gson().fromJson(configString, Config::class.java)
            return config.liveActionMovieSelectionConfig
        }
        return null
    }
}
