package com.calvodex.formulae.main.screens.more

/**
 * Every call sends ScreenOpened; there is no per-item choice here.
 */
class MoreClickHandler(
    private val onAction: (MoreAction) -> Unit
) : () -> Unit {
    override fun invoke() = onAction(MoreAction.ScreenOpened)
}
