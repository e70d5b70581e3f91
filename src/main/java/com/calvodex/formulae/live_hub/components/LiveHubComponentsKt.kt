/*
 * Draws the top bar of a live hub card: a rounded-top band in the primary colour that shows a live
 * marker with the race name, a smaller sponsor and location line beneath, and a radio
 * call-to-action button on the right. Tapping anywhere in the band opens the drivers' radio modal
 * through the intent navigator taken from the composition. The button gets its own callback from
 * the caller. RaceNameHeader supplies the first text row and can also be used alone.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.extensions.densityScaledSize as adaptiveSize
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common_resources.theme.AppColors.White
import com.calvodex.formulae.common_resources.theme.FontFamilies.FeSansMini
import com.calvodex.formulae.common_resources.theme.AppColors.Primary as primaryColor

/**
 * Clip comes before clickable in the chain, so the touch feedback stays inside the rounded top
 * corners. The bottom corners stay square, so the band can sit flush on content below it.
 */
@Composable
fun RadioSection(
    modifier: Modifier = Modifier,
    locationSponsorName: String,
    raceName: String,
    onRadioButtonClick: () -> Unit,
    // Not read by this section.
    mediaImageUrl: String? = null
) {
    // Read from the composition, so an ancestor must provide LocalIntentNavigator wherever this
    // section is shown.
    val navController = LocalIntentNavigator.current
    Box(
        modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
            .clickable(enabled = true) {
                // Each tap builds a new DriversRadioModalDestination and hands it to the
                // navigator.
                navController.startModal(DriversRadioModalDestination())
            }
    ) {
        // Background comes before padding, so the 16dp inset is filled with the primary colour.
        // fillMaxWidth with SpaceBetween pushes the text column to the left edge and the button to
        // the right.
        Row(
            modifier = Modifier
                .background(primaryColor)
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
            ) {
                RaceNameHeader(raceName = raceName)
                Spacer(Modifier.height(8.dp))

                // Uppercasing uses the current locale list, so locale-specific casing rules apply.
                // The adaptive 10sp size keeps this line smaller than the 12sp race name.
                StringText(
                    text = locationSponsorName.toUpperCase(LocaleList.current),
                    color = White,
                    fontSize = 10.sp.adaptiveSize(),
                    fontFamily = FeSansMini,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                    textAlign = TextAlign.Start
                )
            }
            // The trailing positional argument is the same primary colour as the band. Kotlin
            // accepts it after the named arguments only because it sits in its declared fourth
            // position.
            LiveIndicatorButton(
                modifier = Modifier,
                onClick = onRadioButtonClick,
                text = stringResource(R.string.driver_radio_cta),
                primaryColor
            )
        }
    }
}

@Composable
fun RaceNameHeader(raceName: String) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The live marker sits before the name with an 8dp gap, and both are centred vertically in
        // the row.
        LiveNowItem()
        Spacer(modifier = Modifier.width(8.dp))
        StringText(
            text = raceName.toUpperCase(LocaleList.current),
            color = White,
            fontSize = 12.sp.adaptiveSize(),
            fontFamily = FeSansMini,
            fontWeight = FontWeight.Normal,
            lineHeight = 14.sp,
            textAlign = TextAlign.Start
        )
    }
}
