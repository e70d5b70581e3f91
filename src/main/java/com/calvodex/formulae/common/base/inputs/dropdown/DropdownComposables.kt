/*
 * Exposes one shared no-op column lambda for dropdowns with no menu content.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object DropdownComposables {
    val emptyContent: @Composable ColumnScope.() -> Unit = DropdownNoOpContent
}
