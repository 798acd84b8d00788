/*
 * Callbacks the game selection presenter uses for update prompts and count checks.
 */
package com.ixnovio.paulconroy.recodex.ui.game_select

interface SelectGameView{
    fun presentUpdateToUser()
    fun requestToUpdateApp()
    fun checkAppCount()
}
