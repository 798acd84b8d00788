/*
 * Callbacks from the shooting range game for finishing, scoring, combos and sounds.
 */
package com.ixnovio.paulconroy.recodex.listener

interface ShootingRangeGameListener {

    fun onGameFinished()

    fun onTargetScore(score: Long)

    fun targetIncrement()

    fun onComboLost()

    fun onPlaySoundEffect()

    fun onChimeSoundEffect()
}
