package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composer

/**
 * Draws nothing and holds no state, so the one shared instance serves every caller.
 */
class ComposableSingletonsLambdaTwo : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; skip the group when the inputs are unchanged
        if ((changed and 0b1011) == 0b10 && composer.skipping)
            composer.skipToGroupEnd()
    }

    companion object {
        @JvmField
        val instance = ComposableSingletonsLambdaTwo()
    }
}
