/*
 * Builds toolbar row content that renders a 24dp icon button sending ShareClicked through onAction
 * only when showShare is true, and otherwise leaves the row empty.
 */
package com.calvodex.formulae.webview.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Action slot of the navigation toolbar; shows the share button when enabled.
class NavigationToolbarContent(
    val showShare: Boolean,
    val onAction: (WebViewAction) -> Unit
) {
    val content: @Composable RowScope.() -> Unit = {
        if (showShare) {
            // Keying remember on onAction keeps the same click lambda across recompositions until
            // onAction changes, so IconButton receives a stable onClick.
            val onClick = remember(onAction) {
                {
                    onAction(WebViewAction.ShareClicked)
                }
            }

            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .size(24.dp),
                content = WebViewScreenComposables.shareIconLambda
            )
        }
    }

}
