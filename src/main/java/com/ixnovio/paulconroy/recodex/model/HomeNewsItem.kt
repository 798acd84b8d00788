/*
 * Immutable record whose four fields, date included, are all non-null strings.
 */
package com.ixnovio.paulconroy.recodex.model

class HomeNewsItem(
    val assetUrl: String,
    val title: String,
    val date: String,
    val details: String
){

}
