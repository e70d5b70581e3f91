/*
 * Binds a tab index to a click callback as a no-argument function.
 */
package com.calvodex.formulae.common.base.components.tabbar

internal class TabClickHandler(
    val tabIndex: Int,
    val onTabClick: (Int) -> Unit,

    ) : () -> Unit {
    override fun invoke() {
        onTabClick(tabIndex)
    }


}
