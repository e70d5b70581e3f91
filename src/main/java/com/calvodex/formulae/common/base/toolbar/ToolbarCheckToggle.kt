package com.calvodex.formulae.common.base.toolbar

// Reports the inverted current value to the callback
internal fun ToolbarCheckToggle(onToggle: (Boolean) -> Unit, currentValue: Boolean): () -> Unit =
    { onToggle(!currentValue) }
