/*
 * Draws a flat top bar of fixed height in the primary color, with one icon button that calls
 * onClose and a title centered over the full bar width. The title is read from a string resource
 * and upper-cased on each recomposition, so the header text does not have to be stored in
 * capitals.
 */
package com.calvodex.formulae.drivers_radio.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Top bar with a back chevron on the left and the upper-cased "Drivers Radio" title centered.
 */
@Composable
fun DriversRadioTopBar(
    onClose: () -> Unit
) {
    // Zero elevation leaves the bar without a shadow, and the 16dp horizontal content padding
    // insets both the button and the title from the screen edges.
    TopAppBar(
        modifier = Modifier.height(44.dp),
        backgroundColor = AppColors.Primary,
        contentColor = AppColors.White,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // The Box fills the whole bar, so the title centers against the full width instead of the
        // space left beside the button. The button stays at the Box's default top-start position.
        Box(modifier = Modifier.fillMaxSize()) {
            // The 24dp size limits both the drawn icon and its touch area to 24dp.
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(24.dp).padding(start = 0.dp),
                content = {
                    chevronIconLambda()
                }
            )
            // The title is kept to one line and ends with an ellipsis when it is too long.
            StringText(
                text = stringResource(id = R.string.drivers_radio_header).uppercase(),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.White,
                fontSize = densityScaledSize(14.sp),
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                fontFamily = FontFamilies.FeSansMini,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
