/*
 * Composable body that, when recomposition is not skipped, lets the captured measurer create
 * design elements before invoking the wrapped content; otherwise it jumps to the group's end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.constraintlayout.compose.Measurer
import com.calvodex.formulae.common.utils.composableCall

internal class ScopedContent(
     private val scope: Measurer,
     private val content: ComposableLambda
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips only when (i and 11) equals 2 and the composer is skipping; e.g. i 3 gives 1, so
        // it runs.
        if (i and 11 xor 2 != 0 || !composer.skipping) {
            composableCall { scope.createDesignElements() }(composer, 8)
            content(composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
