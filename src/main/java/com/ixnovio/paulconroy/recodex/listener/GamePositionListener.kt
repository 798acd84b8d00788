/*
 * Callback for the position of a tapped item in a list.
 */
package com.ixnovio.paulconroy.recodex.listener

interface GamePositionListener {

    fun onTappedPosition(itemPosition: Int)
}
