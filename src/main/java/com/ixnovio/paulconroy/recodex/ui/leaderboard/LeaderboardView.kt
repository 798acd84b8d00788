/*
 * Declares LeaderboardView as an interface with no members, so implementing it requires nothing.
 */
package com.ixnovio.paulconroy.recodex.ui.leaderboard

interface LeaderboardView {

}
