/*
 * Pairs a title and one ActionConfig with a list of GameSelectionConfig entries.
 */
package com.ixnovio.paulconroy.recodex.model

class HomeCodexItem(
    val title: String,
    val actionConfigObject: ActionConfig,
    val codexList: List<GameSelectionConfig>
)
