/*
 * Function object forwarding every Boolean it is invoked with, unchanged, to onToggle.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

class BooleanToggleForwarder(
    private val onToggle: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = onToggle(value)
}
