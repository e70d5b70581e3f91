/*
 * Singleton no-argument action whose invoke returns without doing anything.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
