/*
 * Holds display data for one character, such as images, height, birth date, bio and asset and
 * render settings. The name, jpn and fileName arguments are copied into nullable vars, and
 * fileName defaults to null.
 */
package com.ixnovio.paulconroy.recodex.model

class Character(name: String,
                jpn: String,
                var mainImage: Int,
                var thumbnail: Int,
                var imageArray: List<Int>?,
                var height: String,
                var dob: String,
                var bio: String,
                var assetUrl: String,
                var renderSource: String,
                var renderMax: Float,
                var renderMin: Float,
                fileName: String? = null) {

    var fileName: String? = fileName
    var name: String? = name
    var jpnName: String? = jpn
}
