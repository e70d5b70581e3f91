/*
 * Supplies lazy list item content as a callable object. Its invoke takes the item scope and draws
 * a 72 dp square card with 5 percent rounded corners and a thin surface-colored border. Inside the
 * card sits a FollowMoreButtonLambda built from the same onClick and changed values.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors

/** Lazy list item content: a square bordered card holding [FollowMoreButtonLambda]. */
class FollowMoreLambda(private val onClick: () -> Unit, private val changed: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Card(
            modifier = Modifier
                .height(72.dp)
                .width(72.dp),
            shape = RoundedCornerShape(5),
            border = BorderStroke(0.4.dp, AppColors.Surface)
        ) {
            // A new button object is built on each recomposition and called at once, so the button
            // draws inside the card's content slot.
            FollowMoreButtonLambda(onClick, changed)()
        }
    }
}
