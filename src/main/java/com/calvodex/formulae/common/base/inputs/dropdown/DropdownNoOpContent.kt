/*
 * Column content that emits nothing; DropdownComposables hands it out as the empty menu body.
 */
package com.calvodex.formulae.common.base.inputs.dropdown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object DropdownNoOpContent : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // noop
    }
}
