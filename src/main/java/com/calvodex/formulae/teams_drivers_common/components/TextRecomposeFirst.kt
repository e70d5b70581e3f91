package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.j

/**
 * Thin adapter that forwards the captured [text] and [changedFlags] to [UppercaseLabel].
 */
class TextRecomposeFirst(
    @JvmField val text: String,
    @JvmField val changedFlags: Int
) : Function2<j?, Int, Unit> {
    /**
     * Invokes [UppercaseLabel] with the captured [text] and [changedFlags] with bit 0 set.
     */
    override fun invoke(
        composer: j?,
        changed: Int
    ) {
        // Uses the flags captured at construction with bit 0 set, and passes text last rather than
        // first.
        UppercaseLabel(changedFlags or 1, composer, text)
    }
}
