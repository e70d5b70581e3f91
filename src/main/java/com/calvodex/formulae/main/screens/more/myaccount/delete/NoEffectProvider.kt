/*
 * Each call returns the CloseScreen effect, the form setEffect takes.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

object NoEffectProvider : () -> DeleteAccountEffect {
    override fun invoke(): DeleteAccountEffect = DeleteAccountEffect.CloseScreen.INSTANCE
}
