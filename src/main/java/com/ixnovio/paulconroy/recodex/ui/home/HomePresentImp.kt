/*
 * Requests the update config through ApiClient without blocking and turns the reply into one
 * HomeView callback. A failed call or a non-success response falls back to checkAppCount. A
 * successful response with a null body, or a null controller or call, triggers no callback.
 */
package com.ixnovio.paulconroy.recodex.ui.home

import com.ixnovio.paulconroy.recodex.api.ApiClient
import com.ixnovio.paulconroy.recodex.model.UpdateObject
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getAppUpdateVersion
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.setAppUpdateMessage
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.setAppUpdateVersion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePresentImp(val view: HomeActivity) : HomePresenter {

    override fun checkForUpdateMessage() {
        ApiClient().apiController?.getUpdateConfig()?.let {
            it.enqueue(object : Callback<UpdateObject> {
                override fun onFailure(call: Call<UpdateObject>, t: Throwable) {
                    view.checkAppCount()
                }

                override fun onResponse(call: Call<UpdateObject>, response: Response<UpdateObject>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            passUpdateToView(it)
                        }
                    } else view.checkAppCount()
                }
            })
        }
    }

    private fun passUpdateToView(updateObject: UpdateObject) {
        // Missing fields count as 0, so a missing latestVersionCode never passes the check against
        // 57.
        val latestVersionCode = updateObject.latestVersionCode ?: 0
        val messageVersion = updateObject.messageVersion ?: 0
        // Branches are tested in order, so an update request wins over a message. For example,
        // latestVersionCode 58 with any messageVersion only calls requestToUpdateApp and stores
        // nothing.
        when {
            // Server reports a newer app version
            (latestVersionCode > 57) -> {
                view.requestToUpdateApp()
            }
            (messageVersion > getAppUpdateVersion(view)) -> {
                // If payload is null, no callback is made. Otherwise the message and its version
                // are saved before the dialog is shown.
                updateObject.payload?.let {
                    setAppUpdateMessage(view, it)
                    setAppUpdateVersion(view, messageVersion)
                    view.presentUpdateToUser()
                }
            }
            else -> {
                view.checkAppCount()
            }
        }
    }
}
