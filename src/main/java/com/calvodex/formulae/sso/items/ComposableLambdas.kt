/*
 * Holds one shared composable row lambda that shows the text "None", used as dropdown item
 * content.
 */
package com.calvodex.formulae.sso.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.components.StringText

object ComposableLambdas {
    val noneDropdownItemLambda: @Composable RowScope.() -> Unit = {
        StringText("None")
    }
}
