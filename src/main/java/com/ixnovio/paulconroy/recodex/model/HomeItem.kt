/*
 * Only category is required and fixed; all other fields are optional and mutable.
 */
package com.ixnovio.paulconroy.recodex.model

class HomeItem(
    val category: String,
    var assetUrl: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var action: String? = null
)
