package com.ixnovio.paulconroy.recodex.snap_interface

/**
 * used for notification purposes
 */
interface OnSnapPositionChangeListener {
    /**
     * will be called every time target snap item is changed
     * @param position adapter position of new target view item
     */
    fun onSnapPositionChange(position: Int)
}
