/*
 * Composable content that renders OptInCheckbox from the title, items, selections, error and
 * enabled flag fixed at construction, so showing changed values needs a new instance.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.inputs.ErrorState

internal class SsoFormContentLambda internal constructor(
    val title: String,
    val items: List<String>,
    val selectedItems: List<String>,
    val errorState: ErrorState?,
    val enabled: Boolean,
    private val onItemSelect: (Boolean) -> Unit,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onItemSelect is passed through unchanged as onItemSelected, so each checkbox toggle
        // reaches it as a Boolean.
        return OptInCheckbox(
            title = title,
            items = items,
            selectedItems = selectedItems,
            errorState = errorState,
            enabled = enabled,
            onItemSelected = onItemSelect
        )
    }
}
