/*
 * Binds a tab index to a select callback as a no-argument function.
 */
package com.calvodex.formulae.common.base.components.tabbar

internal class TabSelectHandler(
    val tabIndex: Int,
    val onTabSelect: (Int) -> Unit,

    ) : () -> Unit {
    override fun invoke() {
        onTabSelect(tabIndex)

    }
}
