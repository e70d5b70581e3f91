/*
 * Maps a lazy-list index to the entity id at that position in state.data.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

class ItemKeyProvider(
    private val state: FollowingScreenState<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = state.data[index].data.id
}
