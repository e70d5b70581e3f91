/*
 * Singleton two-argument callback that ignores both its String and its Boolean input.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

object NoOpStringBooleanHandler : (String, Boolean) -> Unit {
    override fun invoke(key: String, value: Boolean) {
    }
}
