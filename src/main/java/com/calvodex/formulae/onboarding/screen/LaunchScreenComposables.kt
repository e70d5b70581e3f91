/*
 * Provides the skip label as a RowScope lambda, so it fits a Row-based slot such as a button's
 * content. The text is read from string resources at composition, so it follows the current
 * locale. It is drawn in the app's white colour and FeSansMidi font at 12 sp bold.
 */
package com.calvodex.formulae.onboarding.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

object LaunchScreenComposables {
    val launchScreenComposable: @Composable RowScope.() -> Unit = {
        val skipTitle = stringResource(R.string.launch_skip)
        Text(
            skipTitle,
            color = AppColors.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMidi
        )
    }

    /**
     * This local lambda exists only inside the init block and is not stored in any field.
     */
    init {
        val launchContentComposable: @Composable () -> Unit = {
            LaunchContent(LocalContext.current, onAction = LaunchActionLambda)
        }
    }
}
