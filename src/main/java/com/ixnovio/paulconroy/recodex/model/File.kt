/*
 * Holds one file entry, copying name, asset and pages into fileName, fileAsset and filePages.
 */
package com.ixnovio.paulconroy.recodex.model

class File(
	val name: String,
	asset: Int,
	pages: Array<String>?,
	var assetUrl: Int?,
	var assetString: String? = null) {

	var fileName: String = name
	var fileAsset: Int = asset
	var filePages: Array<String>? = pages
}
