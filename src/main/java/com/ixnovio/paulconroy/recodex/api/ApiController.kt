/*
 * Declares the Retrofit endpoints, all relative to ApiClient's base URL. GET calls fetch the
 * update config and three score lists, and form-encoded POST calls send a score or a result. Each
 * method returns a Call, which does nothing until the caller executes or enqueues it.
 */
package com.ixnovio.paulconroy.recodex.api

import com.ixnovio.paulconroy.recodex.model.Score
import com.ixnovio.paulconroy.recodex.model.UpdateObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiController {

    @GET("update_config.json")
    fun getUpdateConfig(): Call<UpdateObject>

    @GET("get_scores_level_1_a.php")
    fun getScores1A(): Call<List<Score>>

    @GET("get_scores_level_1_b.php")
    fun getScores1B(): Call<List<Score>>

    @GET("get_scores_level_1_c.php")
    fun getScores1C(): Call<List<Score>>

    @FormUrlEncoded
    @POST("insert_score_new.php")
    fun postShootingGalleryScore(
        @Field("name") id: String,
        @Field("score") score: Long,
        @Field("stage") stage: String,
        @Field("uuid") uuid: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("insert_result.php")
    fun postResult(
        @Field("serial") serial: String,
        @Field("time") time: String
    ): Call<ResponseBody>
}
