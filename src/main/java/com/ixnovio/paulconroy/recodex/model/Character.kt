package com.ixnovio.paulconroy.recodex.model

/**
 * Both names become nullable vars even though the constructor requires them. fileName defaults to
 * null.
 */
class Character(name: String,
                jpn: String,
                var mainImage: Int,
                var thumbnail: Int,
                var imageArray: List<Int>?,
                var height: String,
                var dob: String,
                var slogan: String,
                var assetUrl: String,
                var renderSource: String,
                var renderMax: Float,
                var renderMin: Float,
                fileName: String? = null) {

    var fileName: String? = fileName
    var name: String? = name
    var jpnName: String? = jpn

    /**
     * The model viewer's form: the display name, its Japanese name as background, modelUrl as the
     * main image, bColor as the thumbnail, the model's name as render source and the two heights as
     * its scale bounds. iColor is unused, and title repeats the display name.
     */
    constructor(displayName: String, background: String, modelUrl: Int, bColor: Int, iColor: Int?,
                height: String, birthYear: String, fullDescription: String, assetUrl: String, name: String,
                originalHeight: Float, originalSmallHeight: Float, title: String? = null) :
            this(displayName, background, modelUrl, bColor, null, height, birthYear, fullDescription, assetUrl, name,
                originalHeight, originalSmallHeight, fileName = null)
}
