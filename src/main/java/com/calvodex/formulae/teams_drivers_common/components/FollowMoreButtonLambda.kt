/*
 * Wraps a click callback in an object whose invoke draws a 12 by 12 dp button on the theme surface
 * color. The button's content comes from ComponentComposables.followMoreButtonContent, and each
 * click calls the stored onClick.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors

/** Card content: a small button that invokes [onClick]. */
class FollowMoreButtonLambda(private val onClick: () -> Unit, changed: Int) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * FollowMoreButtonLambda(onClick, changed)().
     */
    @Composable
    operator fun invoke() {
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .height(12.dp)
                .width(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Surface),
            content = ComponentComposables.followMoreButtonContent
        )
    }
}
