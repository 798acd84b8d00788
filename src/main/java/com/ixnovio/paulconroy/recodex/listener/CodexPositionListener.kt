/*
 * Callback for a tapped item position paired with its category position.
 */
package com.ixnovio.paulconroy.recodex.listener

interface CodexPositionListener {

    fun onTappedPosition(itemPosition: Int, catPosition: Int)
}
