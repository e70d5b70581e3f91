/*
 * Composable tiles for a partners screen: a taller card showing a logo above the partner's name,
 * and a shorter card with the logo alone. Each card fills the available width, draws on the
 * surface colour and passes its partner URL to the caller's click callback. A logo can come from a
 * drawable resource id, loaded through Coil with a crossfade, or from a URL string handed to
 * SubcomposeImage. The overload taking resImg feeds only the resource-id path of the logo-only
 * card.
 */
package com.calvodex.formulae.main.screens.more.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common_resources.extensions.getTitleStyle
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Card 145 dp tall whose name text is always drawn under the logos. A click hands partnerURL to
 * onItemClick unchanged, so opening the link is up to the caller.
 */
@Composable
fun PartnerItem(
    modifier: Modifier = Modifier,
    logoRes: Int? = null,
    logoUrl: String? = null,
    partnerName: String,
    partnerURL: String,
    onItemClick: (String) -> Unit
) {
    // The caller's modifier comes first in the chain, so its padding or offsets wrap around the
    // fixed height, surface background and click area.
    Box(
        modifier = modifier
            .height(145.dp)
            .fillMaxWidth()
            .background(color = AppColors.Surface)
            .clickable { onItemClick(partnerURL) },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // logoRes and logoUrl are checked separately: each non-null value draws its own 100 by
            // 75 dp image. Passing both stacks two logos, and passing neither leaves only the
            // name.
            logoRes?.let {
                // The resource id is the Coil request data. ContentScale.Fit keeps the logo's
                // aspect ratio inside the fixed box.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).crossfade(true).data(it).build(),
                    contentDescription = null,
                    modifier = Modifier.width(100.dp).height(75.dp),
                    contentScale = ContentScale.Fit
                )
            }
            logoUrl?.let {
                // The URL string is passed to SubcomposeImage with the same fixed box and Fit
                // scaling as the resource branch.
                SubcomposeImage(
                    it,
                    Modifier.width(100.dp).height(75.dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = null
                )
            }
            // An 8 dp top padding separates the name from the logo above it.
            StringText(
                text = partnerName,
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors.DarkBlue,
                style = MaterialTheme.typography.getTitleStyle()
            )
        }
    }
}

/**
 * Logo-only card, 102 dp tall, with a smaller 72 by 54 dp image box. Null handling matches
 * PartnerItem: both logos stack and neither leaves an empty tile.
 */
@Composable
fun LogoItem(
    modifier: Modifier = Modifier,
    logoRes: Int? = null,
    logoUrl: String? = null,
    partnerURL: String,
    onItemClick: (String) -> Unit
) {
    Box(
        modifier = modifier
            .height(102.dp)
            .fillMaxWidth()
            .background(color = AppColors.Surface)
            .clickable { onItemClick(partnerURL) },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            logoRes?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).crossfade(true).data(it).build(),
                    contentDescription = null,
                    modifier = Modifier.width(72.dp).height(54.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // This URL branch is what the resImg overload never reaches, since that overload sets
            // only logoRes.
            logoUrl?.let {
                SubcomposeImage(
                    it,
                    Modifier.width(72.dp).height(54.dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = null
                )
            }
        }
    }
}

/** The logo tile under the names the partners grid passes (resource logo, link, click). */
@Composable
fun LogoItem(
    modifier: Modifier = Modifier,
    resImg: Int?,
    partnerLink: String,
    onPartnerClick: (String) -> Unit,
) = LogoItem(modifier = modifier, logoRes = resImg, partnerURL = partnerLink, onItemClick = onPartnerClick)
