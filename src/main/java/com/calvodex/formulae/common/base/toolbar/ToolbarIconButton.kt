/*
 * Composable content for a toolbar IconButton whose click runs onClick. The handler is remembered
 * in the composer and replaced only when onClick changes, and the whole group is skipped when
 * flags show no change while the composer is skipping.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall

class ToolbarIconButtonContent(val onClick: () -> Unit, changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val callback = onClick
            // Remembers the click handler until the callback changes
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(callback)
            var clickHandler: Any? = composer.rememberedValue()
            if (invalid || clickHandler == Composer.Empty) {
                // Wrapping the callback keeps one handler object across recompositions, so
                // IconButton sees the same onClick until the callback changes.
                clickHandler = CallbackInvoker(callback)
                composer.updateRememberedValue(clickHandler)
            }
            composer.endReplaceableGroup()
            // The content is always closeIconLambda; only the click action varies.
            composableCall { IconButton(clickHandler as () -> Unit, content = ToolbarComposables.closeIconLambda) }(composer, 24576)
        }
    }
}
