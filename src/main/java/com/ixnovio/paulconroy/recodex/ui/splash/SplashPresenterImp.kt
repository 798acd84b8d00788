/*
 * Does the splash screen's start-up work with the given context: it keeps one stored UUID, and it
 * fetches the update config asynchronously through Retrofit, saving it through GeneralUtil.
 */
package com.ixnovio.paulconroy.recodex.ui.splash

import android.content.Context
import com.ixnovio.paulconroy.recodex.api.ApiClient
import com.ixnovio.paulconroy.recodex.model.UpdateObject
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashPresenterImp(val context: Context) : SplashPresenter {

    override fun checkForUpdates() {
        // With no apiController the call is null, and no request is sent.
        val call = ApiClient().apiController?.getUpdateConfig()
        call?.enqueue(object : Callback<UpdateObject> {
            override fun onResponse(call: Call<UpdateObject>, response: Response<UpdateObject>) {
                // Error responses and empty bodies leave the saved config unchanged.
                if(!response.isSuccessful) return
                response.body()?.let {
                    checkToSaveConfig(it)
                }
            }

            override fun onFailure(call: Call<UpdateObject>, t: Throwable) {

            }
        })
    }

    override fun UUIDcheck() {
        // Only a blank stored value leads to a new UUID being generated.
        if(GeneralUtil.getUUID(context).isBlank()) {
            GeneralUtil.generateAndSetUUID(context)
        }
    }

    private fun checkToSaveConfig(updateObject: UpdateObject) = GeneralUtil.setConfig(context, updateObject)
}
