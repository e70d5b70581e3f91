/*
 * Fits a BenefitRow call with fixed arguments into the (Composer, Int) function shape, passing the
 * composer through and setting the lowest bit of value.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composer

class CreateAccountScreenWrapper(private val maxValue: Int, private val content: Int, private val value: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BenefitRow(maxValue, content, value or 0x0001, composer)
    }
}
