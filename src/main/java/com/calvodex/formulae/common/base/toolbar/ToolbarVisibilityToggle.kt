package com.calvodex.formulae.common.base.toolbar

// Reports the inverted visibility to the callback
internal fun ToolbarVisibilityToggle(show: (Boolean) -> Unit, shown: Boolean): () -> Unit =
    { show(!shown) }
