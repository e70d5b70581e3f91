package com.calvodex.formulae.onboarding.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

/**
 * Adds an onClick semantics action labelled [label]
 *
 * which reports a skip click to [onClick]
 *
 * @see semantics usage
 *
 */
class TagSemanticsApplier(private val label:String, private val onClick : (LaunchAction) -> Unit) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {

        // Every accessibility click under this label reports SkipClicked through a fresh
        // NavigateOnClickAction.
        semantics.onClick(label, NavigateOnClickAction(onClick))
    }
}
