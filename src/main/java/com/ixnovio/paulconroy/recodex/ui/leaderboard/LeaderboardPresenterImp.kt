/*
 * Declares LeaderboardPresenterImp, a class with no members, which implements no interface.
 */
package com.ixnovio.paulconroy.recodex.ui.leaderboard

class LeaderboardPresenterImp {

}
