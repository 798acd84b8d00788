/*
 * Holds a game entry whose image argument becomes icon.
 */
package com.ixnovio.paulconroy.recodex.model

class Game(
	title: String,
	subtitle: String,
	image: String,
	var assetString: String? = null
) {
	var title: String? = title
	var subtitle: String? = subtitle
	var icon: String = image
}
