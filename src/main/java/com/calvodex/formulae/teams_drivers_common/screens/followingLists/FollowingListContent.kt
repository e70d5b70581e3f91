/*
 * Wraps the three list slot lambdas as Compose lambda instances that other code can reuse.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.internal.composableLambdaInstance

object FollowingListContent {

    /**
     * Each wrapper takes a fixed integer key and tracked set to false.
     */
    val stickyHeaderContent = composableLambdaInstance (
        1533835283,
        false,
        StickyHeaderContent
    )

    val itemDividerContent = composableLambdaInstance (
        396865714,
        false,
        ItemDividerContent
    )

    val itemContent = composableLambdaInstance (
        1174173179,
        false,
        ItemRowContent
    )
}
