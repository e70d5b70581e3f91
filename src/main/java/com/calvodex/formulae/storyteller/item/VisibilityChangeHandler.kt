/*
 * Builds a callback that stores visibility and calls onVisible only on becoming visible.
 */
package com.calvodex.formulae.storyteller.item

import androidx.compose.runtime.MutableState

fun VisibilityChangeHandler(
    visibleState: MutableState<Boolean>,
    onVisible: () -> Unit,
): (Boolean) -> Unit = { isVisible ->
    visibleState.value = isVisible
    if (isVisible) {
        onVisible()
    }
}
