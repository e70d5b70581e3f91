/*
 * Function object that passes each Boolean it receives straight to onToggle.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

class BooleanActionForwarder(
    private val onToggle: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = onToggle(value)
}
