/*
 * As a data class, its equality, hashCode and copy cover id, name and score together.
 */
package com.ixnovio.paulconroy.recodex.model

data class Score(
     val id: Int,
     val name: String,
     val score: Int
)
