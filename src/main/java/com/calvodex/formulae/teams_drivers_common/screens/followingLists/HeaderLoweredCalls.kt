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

fun TitleText(modifier: Modifier?, text: String, composer: Composer, changed: Int, defaults: Int) =
    com.calvodex.formulae.teams_drivers_common.components.TitleText(modifier, text, composer, changed, defaults)

/** A list item whose content is a composable lambda instance (as the list's lambda holder keeps them). */
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: androidx.compose.runtime.internal.ComposableLambda) =
    item(key, contentType, lambdaOf(content))

/** List items whose content is a composable lambda instance. */
fun androidx.compose.foundation.lazy.LazyListScope.items(count: Int, itemContent: androidx.compose.runtime.internal.ComposableLambda) =
    items(count, itemContent = lambdaOf(itemContent))

/**
 * The composable lambda instance as the function type it stands for. (A checked cast to a function
 * type tests one arity only, while the instance implements them all.)
 */
@Suppress("UNCHECKED_CAST")
private fun <T> lambdaOf(lambda: androidx.compose.runtime.internal.ComposableLambda): T = lambda as T
