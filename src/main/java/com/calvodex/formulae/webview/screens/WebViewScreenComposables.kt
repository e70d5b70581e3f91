/*
 * Holds the icon content for the toolbar's share button, plus previews that render the web view
 * screen, first with a title and then with loading progress at half.
 */
package com.calvodex.formulae.webview.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

object WebViewScreenComposables {

    // Content of the share button in the toolbar.
    val shareIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = AppColors.DarkBlue,
            )
        }

}

/**
 * Preview with only a title set, leaving every other state field at its default.
 */
@Preview
@Composable
private fun ScreenToolbarContentPreview() {
    WebViewScreenPreview(state = WebViewScreenState(
        title = "Title"
    ))
}

/**
 * Sets isChildLoading to true and progress to 0.5F so the preview shows the screen halfway through
 * loading.
 */
@Preview
@Composable
private fun ScreenToolbarContentPreviewProgress() {
    WebViewScreenPreview(state = WebViewScreenState(
        isChildLoading = true,
        childLoadingProgress = 0.5F,
        title = "Title"
    ))
}
