/*
 * Draws one dropdown option as a plain text label with the given color and style.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal class DropdownItemContent(
    private val item: DropdownInput,
    private val color: Color,
    private val textStyle: TextStyle,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The RowScope argument is ignored, and only itemLabel is shown, so required and
        // validationError have no visible effect here.
        Text(
            text = item.itemLabel,
            color = color,
            style = textStyle,
        )
    }

}
