/*
 * Returns the single Failure instance, which the coroutine emits after deletion succeeds.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

// Supplies the [DeleteAccountResult.Failure] effect.
object NavigateAwayEffectProvider : () -> DeleteAccountResult {
    override fun invoke(): DeleteAccountResult {
        return DeleteAccountResult.Failure.INSTANCE
    }
}
