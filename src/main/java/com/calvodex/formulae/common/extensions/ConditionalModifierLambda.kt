/*
 * Chooses one of two modifier factories by enabled and runs it inside nested replaceable groups.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ConditionalModifierLambda(
    private val enabled: Boolean,
    enabledModifier: (Modifier, Composer, Int) -> Modifier,
    disabledModifier: (Modifier, Composer, Int) -> Modifier,
) : (Modifier, Composer, Int) -> Modifier {
    private val enabledModifier: (Modifier, Composer, Int) -> Modifier = enabledModifier
    private val disabledModifier: (Modifier, Composer, Int) -> Modifier = disabledModifier

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(900171972)
        val factory = if (enabled) {
            // Each branch has its own group key, so toggling enabled replaces the group instead of
            // reusing slots from the other factory.
            composer.startReplaceableGroup(1827960283)
            enabledModifier
        } else {
            composer.startReplaceableGroup(1827960311)
            disabledModifier
        }
        // Masking with 0xe keeps only bits 1 to 3 of changed before they reach the factory.
        val injected = factory(modifier, composer, changed and 0xe)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return injected
    }
}
