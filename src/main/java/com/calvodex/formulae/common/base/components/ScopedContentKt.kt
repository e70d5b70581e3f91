package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Composable extension on `ColumnScope` that accepts [content] but does not emit it.
 */
@Composable
fun ColumnScope.ScopedContent(
    content: @Composable ColumnScope.() -> Unit,
) {
}
