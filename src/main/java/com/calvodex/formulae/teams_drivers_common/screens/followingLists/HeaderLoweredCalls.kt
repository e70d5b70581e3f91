package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// The following list's section titles: the lowered TitleText of the components, under the
// parameter names the list's header lambdas use.

@Composable
fun TitleText(text: String) =
    com.calvodex.formulae.teams_drivers_common.components.TitleText(null, text, currentComposer, 0, 1)

fun TitleText(modifier: Modifier?, text: String, composer: Composer, changed: Int, i: Int) =
    com.calvodex.formulae.teams_drivers_common.components.TitleText(modifier, text, composer, changed, i)
