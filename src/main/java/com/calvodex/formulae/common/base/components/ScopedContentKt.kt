package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable

/**
 * Composable extension on `t` that accepts [content] but does not emit it.
 */
@Composable
fun com.calvodex.formulae.common.base.components.ScopedContent(
    content: @Composable t.() -> Unit,
) {
}
