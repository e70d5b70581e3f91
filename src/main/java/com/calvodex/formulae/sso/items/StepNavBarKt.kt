/*
 * Draws a step header inside a Column. The top row has a back arrow on the left and a tappable
 * skip label pushed to the right, and the uppercased step label sits below it, with fixed gaps
 * around both. The composable holds no state, so each tap only forwards to the callback the caller
 * passed in. As an extension on ColumnScope, it can only be called inside a Column, and its pieces
 * stack as that Column's children.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

@Composable
fun ColumnScope.StepNavBar(stepText: String, onNavBack: () -> Unit, onSkipClick: () -> Unit) {
    // Top gap, so the nav row does not touch whatever the Column places above it.
    Spacer(Modifier.height(24.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = {
                onNavBack()
            }
        ) {
            // A null contentDescription gives accessibility services no spoken label for the back
            // arrow.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        // A weight of 1f takes all the width the row has left, which pushes the skip label against
        // the row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // The clickable modifier sits on the text itself, so the tap area for skip is only the
        // text's own bounds.
        StringText(
            modifier = Modifier
                .clickable {
                    onSkipClick()
                },
            text = stringResource(id = R.string.skip),
            style = LocalTextStyle.current.copy(lineHeight = 32.sp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.FeSansMaxi,
            color = AppColors.Blue,
            textAlign = TextAlign.End
        )
    }
    Spacer(Modifier.height(22.dp))
    // Upper-casing uses the current locale list, so the case rules follow the device language, for
    // example "step 1" becomes "STEP 1".
    StringText(
        text = stepText.toUpperCase(LocaleList.current),
        style = LocalTextStyle.current.copy(lineHeight = 20.sp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.FeSansMidi,
        color = AppColors.Blue,
        textAlign = TextAlign.Start
    )
    // Bottom gap, separating the header from the Column's next child.
    Spacer(Modifier.height(8.dp))
}
