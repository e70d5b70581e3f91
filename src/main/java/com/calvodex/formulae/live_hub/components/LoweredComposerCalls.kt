package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.webview.entity.WebViewCallbacks

/*
 * The calls of this package's compiler-lowered lambda classes (LiveFeedItemContent, WebViewContent,
 * LiveItemContent), which hand over the Composer and the $changed flags themselves: each runs the
 * composable of the same name through composableCall. Colors come as their packed Long value.
 */

internal fun LiveHubSessionInfo(callbacks: LiveHubRaceEntity, composer: Composer, changed: Int) =
    composableCall { LiveHubSessionInfo(callbacks) }(composer, changed)

internal fun LiveHubWebView(
    modifier: Modifier,
    callbacks: WebViewCallbacks,
    onOpenLink: String,
    composer: Composer,
    changed: Int,
) = composableCall { LiveHubWebView(modifier, callbacks, onOpenLink) }(composer, changed)

internal fun ChevronButton(title: String, updatedAt: Long, onClick: () -> Unit, composer: Composer, changed: Int) =
    composableCall { ChevronButton(title, Color(updatedAt.toULong()), onClick) }(composer, changed)

internal fun RadioControls(
    modifier: Modifier,
    text: String,
    isPlaying: Boolean,
    color: Long,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onPlayStop: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) = composableCall {
    RadioControls(modifier, text, isPlaying, Color(color.toULong()), onPrimary, onSecondary, onPlayStop)
}(composer, changed)

/** [default] marks the parameters left at their defaults: bit 2 [text], bit 4 [color]. */
internal fun LiveNowItem(
    modifier: Modifier,
    text: UiText?,
    color: Long,
    composer: Composer,
    changed: Int,
    default: Int,
) = composableCall {
    when {
        default and 6 == 6 -> LiveNowItem(modifier)
        default and 2 != 0 -> LiveNowItem(modifier, color = Color(color.toULong()))
        default and 4 != 0 -> LiveNowItem(modifier, text!!)
        else -> LiveNowItem(modifier, text!!, Color(color.toULong()))
    }
}(composer, changed)
