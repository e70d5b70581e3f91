package com.calvodex.formulae.onboarding.screen

import androidx.compose.runtime.Composer

/**
 * Recomposes SkipButton with the given layout scope and click callback
 * @see SkipButton usage
 */
class ScreenContentUpdater(private val scope: androidx.compose.foundation.layout.l, private val content : (LaunchAction) -> Unit, private val changes: Int) : (Composer, Int) -> Unit {
    override fun invoke(parent: Composer, current: Int) {
        // Sets the lowest bit of the stored changed flags; the current argument is not used.
        SkipButton(scope, content, parent, changes.or(1))
    }
}
