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

/** A list item whose content is a composable lambda instance (as the list's lambda holder keeps them). */
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: androidx.compose.runtime.internal.ComposableLambda) =
    @Suppress("UNCHECKED_CAST")
    item(key, contentType, content as @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)

/** List items whose content is a composable lambda instance. */
fun androidx.compose.foundation.lazy.LazyListScope.items(count: Int, itemContent: androidx.compose.runtime.internal.ComposableLambda) =
    @Suppress("UNCHECKED_CAST")
    items(count, itemContent = itemContent as @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
