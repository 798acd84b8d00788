/*
 * Holds a title, subtitle and asset path list, all empty by default.
 */
package com.ixnovio.paulconroy.recodex.model

class GameObject (
	val title: String = "",
	val subtitle: String = "",
	val assetPathList: MutableList<String> = mutableListOf()
	)
