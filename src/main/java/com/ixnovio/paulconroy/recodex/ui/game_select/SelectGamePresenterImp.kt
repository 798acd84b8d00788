/*
 * Fetches the update config and steers the activity to one of three next steps: ask for an app
 * update, show a newer message, or go on to checkAppCount. A failed call or an unsuccessful
 * response also leads to checkAppCount. The result post is sent without acting on any reply.
 */
package com.ixnovio.paulconroy.recodex.ui.game_select

import com.ixnovio.paulconroy.recodex.api.ApiClient
import com.ixnovio.paulconroy.recodex.model.UpdateObject
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getAppUpdateVersion
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.setAppUpdateMessage
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.setAppUpdateVersion
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity so network callbacks can report back to it, as the home screen's presenter
 * does.
 */
class SelectGamePresenterImp(val view: SelectGameActivity) : SelectGamePresenter {

    override fun checkForUpdateMessage() {
        // If apiController is null, nothing is enqueued and the view receives no callback.
        ApiClient().apiController?.getUpdateConfig()?.enqueue(object : Callback<UpdateObject> {
            override fun onFailure(call: Call<UpdateObject>, t: Throwable) {
                view.checkAppCount()
            }

            override fun onResponse(call: Call<UpdateObject>, response: Response<UpdateObject>) {
                if (response.isSuccessful) {
                    response.body()?.let { passUpdateToView(it) }
                } else view.checkAppCount()
            }
        })
    }

    private fun passUpdateToView(updateObject: UpdateObject) {
        // Missing numbers count as 0. The first matching branch wins: latestVersionCode 58 asks
        // for an update even when a new message exists; with 57 and messageVersion 3 against a
        // stored 2, the message is stored and shown.
        val latestVersionCode = updateObject.latestVersionCode ?: 0
        val messageVersion = updateObject.messageVersion ?: 0
        when {
            (latestVersionCode > 57) -> view.requestToUpdateApp()
            (messageVersion > getAppUpdateVersion(view)) -> {
                updateObject.payload?.let {
                    setAppUpdateMessage(view, it)
                    // Storing the version keeps the same message from showing again, since it then
                    // no longer exceeds the stored value.
                    setAppUpdateVersion(view, messageVersion)
                    view.presentUpdateToUser()
                }
            }
            else -> view.checkAppCount()
        }
    }

    /**
     * The server's answer is not read: the record stays stored on the device either way.
     */
    override fun postVillageResult(uuid: String, time: String) {
        ApiClient().apiController?.postResult(uuid, time)?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }
}
