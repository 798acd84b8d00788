/*
 * Only type is required; timeout, offSet and score are Longs that default to zero.
 */
package com.ixnovio.paulconroy.recodex.model

class TargetModel(
    val type: Int,
    val timeout: Long = 0L,
    val offSet: Long = 0L,
    val score: Long = 0L,
    val row: Int = 0,
    val isLast: Boolean = false
)
