/*
 * Callback the presenter invokes after saving a personal best.
 */
package com.ixnovio.paulconroy.recodex.ui.shooting_gallery

interface ShootingGalleryView {
    fun proceedWithDismiss()
}
