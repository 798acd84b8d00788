/*
 * Turns an ActionConfig's action string into an Intent for the matching screen and adds the extras
 * that screen receives. It only builds the Intent and does not start it.
 */
package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import android.content.Intent
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity
import com.ixnovio.paulconroy.recodex.ui.model_viewer.ModelViewerActivity
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery_main_menu.ShootingGalleryMainActivity
import kotlin.jvm.JvmStatic

object ActionUtils {

    @JvmStatic
    fun invokeAction(activity: Activity, actionConfig: ActionConfig, position: Int = 0): Intent? {
        // A null action, "dialog" and any unknown action all give null, so callers must check the
        // result.
        return when(actionConfig.action ?: return null) {
            "model_viewer" -> Intent(activity, ModelViewerActivity::class.java)
            "baker_incident" -> Intent(
                activity,
                FileActivity::class.java
            ).putExtra("name", actionConfig.title)
                .putExtra("game", "residentEvilVillage")
            "weskers_report" -> Intent(
                activity,
                FileActivity::class.java
            ).putExtra("name", "Wesker's Report")
                .putExtra("game", actionConfig.action)
            "shooting_gallery" -> {
                // This action always opens stage "level_1_a".
                Intent(activity, ShootingGalleryMainActivity::class.java)
                    .putExtra("stage", "level_1_a")
            }
            "live_action", "cgi_media", "all_games" -> {
                // The config's position wins over the argument: config 3 with argument 1 gives 3.
                // A null config position with no argument gives 0.
                val pos = actionConfig.position ?: position
                Intent(activity, SelectGameActivity::class.java)
                    .putExtra("action", actionConfig.action)
                    .putExtra("position", pos)
            }
            "dialog" -> null
            else -> null
        }
    }
}
