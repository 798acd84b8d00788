/*
 * Contract for recording a shooting gallery score against its stage.
 */
package com.ixnovio.paulconroy.recodex.ui.shooting_gallery

interface ShootingGalleryPresenter {
    fun savePersonalBestRecord(score: Long, stage: String)
}
