/*
 * Draws a small rounded badge with the logo mark and an optional uppercased title. GatedContent
 * shows the badge without a title. GatedContentWithTitle uses the exclusive_content string as its
 * default title. Both delegate to GatedContentLayout, which is a 24dp circle when the title is
 * null or blank and a 24dp-tall pill otherwise.
 */
package com.calvodex.formulae.common.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common_resources.extensions.getTitleStyle
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun GatedContent(
    modifier: Modifier = Modifier,
) {
    GatedContentLayout(
        modifier = modifier,
    )
}

@Composable
fun GatedContentWithTitle(
    modifier: Modifier = Modifier,
    title: String? = stringResource(id = R.string.exclusive_content),
) {
    GatedContentLayout(
        modifier = modifier,
        title = title,
    )
}

@Composable
internal fun GatedContentLayout(
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    // Square badge without a title, fixed height only when a title is shown
    val containerModifier = modifier
        .clip(CircleShape)
        .background(AppColors.Surface)
        .composeIf(title.isNullOrBlank()) { Modifier.size(24.dp) }
        .composeIf(!title.isNullOrBlank()) { Modifier.height(24.dp) }

    Box(
        modifier = containerModifier,
    ) {
        // The padding sits inside the sized, clipped box, so it uses up part of the 24dp height:
        // 4dp top and bottom leave 16dp, the logo's size.
        Row(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            horizontalArrangement = spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_logo_mark),
                contentDescription = "Gated content",
                modifier = Modifier
                    .size(16.dp)
            )
            title?.let {
                StringText(
                    text = it.uppercase(),
                    color = AppColors.Black,
                    style = MaterialTheme.typography.getTitleStyle().withBoldWeight()
                )
            }
        }
    }
}
