package com.calvodex.formulae.main.screens.more.partners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A partner tile of the grid's first block: the logo with its partner category ([imgDescription]) under it;
 * a click reports [partnerLink].
 */
@Composable
fun PartnerItem(
    modifier: Modifier = Modifier,
    resImg: Int?,
    imgDescription: String,
    partnerLink: String,
    onPartnerClick: (String) -> Unit,
) = com.calvodex.formulae.main.screens.more.items.PartnerItem(
    modifier = modifier,
    logoRes = resImg,
    partnerName = imgDescription,
    partnerURL = partnerLink,
    onItemClick = onPartnerClick,
)
