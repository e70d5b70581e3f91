/*
 * Returns the single Success instance, which DeleteAccountScreen handles by popping the back
 * stack.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

// Supplies the [DeleteAccountResult.Success] effect.
object CloseEffectProvider : () -> DeleteAccountResult {
    override fun invoke(): DeleteAccountResult {
        return DeleteAccountResult.Success.INSTANCE
    }
}
