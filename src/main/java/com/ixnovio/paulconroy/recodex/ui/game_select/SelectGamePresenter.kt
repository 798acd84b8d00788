/*
 * Presenter contract for game selection: update-message checks and posting village results.
 */
package com.ixnovio.paulconroy.recodex.ui.game_select

interface SelectGamePresenter {
    fun checkForUpdateMessage()
    fun postVillageResult(uuid: String, time: String)
}
