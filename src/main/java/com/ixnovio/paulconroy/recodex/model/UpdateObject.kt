/*
 * Update details that Gson fills from JSON; each field is nullable, so a missing key gives null
 * rather than zero.
 */
package com.ixnovio.paulconroy.recodex.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateObject {
    @SerializedName("latestVersionCode")
    @Expose
    var latestVersionCode: Int? = null

    @SerializedName("messageVersion")
    @Expose
    var messageVersion: Int? = null

    @SerializedName("payload")
    @Expose
    var payload: String? = null
}
