/*
 * Does nothing with any DeleteAccountAction, so previews can render without a view model.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

object ActionNoOpHandler : (DeleteAccountAction) -> Unit {
    override fun invoke(p1: DeleteAccountAction) {

    }
}
