/*
 * Copies four constructor values into mutable properties, while name stays read-only, so
 * reassigning itemName leaves name unchanged.
 */
package com.ixnovio.paulconroy.recodex.model

class Item(val name: String, asset: Int, description: String, assetUrl: Int?, var assetModel: String? = null, var assetLink: String? = null, val location: String? = null, var locationTag: String? = null) {
    var itemName: String = name
    var itemAsset: Int = asset
    var itemDescription: String = description
    var assetUrl: Int? = assetUrl

}
