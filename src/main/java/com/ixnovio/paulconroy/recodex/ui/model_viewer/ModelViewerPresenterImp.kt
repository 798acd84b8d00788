/*
 * Declares ModelViewerPresenterImp, a class with no members, which implements no interface.
 */
package com.ixnovio.paulconroy.recodex.ui.model_viewer

class ModelViewerPresenterImp {

}
