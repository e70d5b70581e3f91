/*
 * Does nothing with any DeleteAccountAction; the loading preview passes it instead of a view
 * model.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

object ActionNoOpHandlerAlt : (DeleteAccountAction) -> Unit {
    override fun invoke(p1: DeleteAccountAction) {

    }
}
