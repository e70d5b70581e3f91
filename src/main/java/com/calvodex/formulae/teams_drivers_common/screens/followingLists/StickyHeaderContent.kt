/*
 * Draws the sticky header title of the following list.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.teams_drivers_common.components.TitleText

/**
 * The header text is looked up from string resources when it is composed.
 */
val StickyHeaderContent: @Composable LazyItemScope.() -> Unit = {
    TitleText(text = stringResource(R.string.following_text)
    )
}
