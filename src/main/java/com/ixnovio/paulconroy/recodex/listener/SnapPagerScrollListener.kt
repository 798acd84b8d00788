/*
 * snapPosition holds the last position found. Both scroll callbacks compute the current position
 * with getSnapPosition and hand it to notifyListenerIfNeeded, which ignores NO_POSITION and
 * repeats of the stored value. The first real position is only stored, not reported, unless
 * notifyOnInit is set.
 */
package com.ixnovio.paulconroy.recodex.listener

import androidx.recyclerview.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import com.ixnovio.paulconroy.recodex.snap_interface.OnSnapPositionChangeListener

/**
 * Tells the listener the adapter position the SnapHelper snapped to, each time it changes.
 * type is ON_SCROLL (every scroll step) or ON_SETTLED (when the list comes to rest).
 */
class SnapPagerScrollListener(
    private val snapHelper: SnapHelper,
    private val type: Int,
    private val notifyOnInit: Boolean,
    private val listener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    companion object {
        const val ON_SCROLL = 0
        const val ON_SETTLED = 1
    }

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: android.support.v7.widget.RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Under ON_SETTLED, scroll steps still report until a first position is stored, so the
        // starting item is known before the list ever comes to rest.
        if (type == ON_SCROLL || !hasItemPosition()) notifyListenerIfNeeded(getSnapPosition(recyclerView))
    }

    override fun onScrollStateChanged(recyclerView: android.support.v7.widget.RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (type == ON_SETTLED && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyListenerIfNeeded(getSnapPosition(recyclerView))
        }
    }

    private fun getSnapPosition(recyclerView: android.support.v7.widget.RecyclerView): Int {
        // With no layout manager, or no snap view as on an empty list, this gives NO_POSITION.
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    private fun notifyListenerIfNeeded(newSnapPosition: Int) {
        if (newSnapPosition != RecyclerView.NO_POSITION && snapPosition != newSnapPosition) {
            // Example with notifyOnInit false: positions 0, 0, 1 arrive; the first 0 is only
            // stored, the second 0 is skipped, and 1 is reported.
            if (notifyOnInit || hasItemPosition()) listener.onSnapPositionChange(newSnapPosition)
            snapPosition = newSnapPosition
        }
    }

    private fun hasItemPosition(): Boolean = snapPosition != RecyclerView.NO_POSITION
}
