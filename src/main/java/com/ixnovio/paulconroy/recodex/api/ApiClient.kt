/*
 * Builds a Retrofit client with a lenient Gson converter and exposes the generated ApiController.
 * The constructor calls start, so apiController is set once construction finishes.
 */
package com.ixnovio.paulconroy.recodex.api

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    var apiController: ApiController? = null

    init {
        start()
    }

    /**
     * Calling start again rebuilds the client and replaces apiController.
     */
    fun start(){
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseURL())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        apiController = retrofit.create(ApiController::class.java)
    }

    /**
     * The system property recodex.api.url points the app at another server, such as a local one.
     */
    private fun getBaseURL(): String = System.getProperty("recodex.api.url", "https://api.example/nc_assets/config/")!!
}
