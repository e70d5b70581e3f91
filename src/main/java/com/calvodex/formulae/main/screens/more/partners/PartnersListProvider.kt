/*
 * Produces the OnBackClick effect on every call, with no input or state.
 */
package com.calvodex.formulae.main.screens.more.partners

object PartnersListProvider : () -> PartnersEffect {
    override fun invoke(): PartnersEffect = PartnersEffect.OnBackClick
}
