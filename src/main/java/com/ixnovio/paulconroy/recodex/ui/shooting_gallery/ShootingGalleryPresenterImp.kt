/*
 * Keeps the higher score per stage in GeneralUtil's personal-best store, then tells the view to
 * dismiss.
 */
package com.ixnovio.paulconroy.recodex.ui.shooting_gallery

import com.ixnovio.paulconroy.recodex.util.GeneralUtil

class ShootingGalleryPresenterImp(val view: ShootingGalleryActivity) : ShootingGalleryPresenter {
    //region INTERFACE METHODS

    override fun savePersonalBestRecord(score: Long, stage: String) {
        // Strictly greater only: with 1200 stored, a score of 1200 keeps the record and 1500
        // replaces it; dismissal follows either way.
        if(GeneralUtil.getShootingRangePersonalBest(view.baseContext, stage) < score) {
            GeneralUtil.setShootingRangePersonalBest(view.baseContext, stage, score)
        }

        view.proceedWithDismiss()
    }


    //endregion
}
