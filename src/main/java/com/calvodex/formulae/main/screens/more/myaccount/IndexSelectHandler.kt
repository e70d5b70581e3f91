/*
 * Wraps the chosen index, unchecked, in UpdateDriverSelected and sends it through onAction.
 */
package com.calvodex.formulae.main.screens.more.myaccount

class IndexSelectHandler(private val onAction: (MyAccountState) -> Unit) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onAction(MyAccountState.UpdateDriverSelected(selectedIndex))
    }
}
