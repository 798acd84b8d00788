/*
 * Builds Item objects for one game from the bundled raw config resource. getResiItems reads and
 * parses that resource through JsonUtils and Gson on every call, then converts the item entries of
 * each game config whose tag matches. findItem runs that same full load and then searches the
 * result by name.
 */
package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Config
import com.ixnovio.paulconroy.recodex.model.Item

class ItemUtils {
    fun getResiItems(context: Context, game: String): List<Item> {
        val itemList = ArrayList<Item>()
        val stream = context.resources.openRawResource(R.raw.config)
        val configString = JsonUtils.inputStreamToString(stream)
        if (configString != null) {
            val config = Gson().fromJson(configString, Config::class.java)

            // A config with no game section yields an empty list instead of failing.
            if(config.gameConfig!=null) {
                for (gameConfig in config.gameConfig) {
                    // The tag match is exact and case-sensitive, and every matching game config
                    // contributes, so duplicate tags merge their items in file order.
                    if (gameConfig.tag == game) {
                        // A null itemName makes contains yield null rather than false, so nameless
                        // items are skipped along with placeholders.
                        gameConfig.items?.forEach { itemConfig ->
                            // Items still marked as placeholders are skipped
                            if (itemConfig.itemName?.contains("{TODO}") == false) {
                                val item = Item(
                                    (itemConfig.itemName ?: ""),
                                    0,
                                    (itemConfig.itemDescription ?: ""),
                                    0,
                                    (""),
                                    itemConfig.assetUrl,
                                    itemConfig.location,
                                    itemConfig.locationTAG
                                )
                                itemList.add(item)
                            }
                        }
                    }
                }
            }
        }
        return itemList
    }

    fun findItem(itemName: String, game: String, activity: Activity): Item {
        // Reloads and reparses the config on each lookup; with no exact name match, a default Item
        // is returned rather than null.
        return getResiItems(activity, game).find { item -> item.itemName == itemName }
            ?: Item("", 0, "", null)
    }
}
