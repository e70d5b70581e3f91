/*
 * Draws ContentImage with a stored source, label and weight when invoked as a (Composer, Int)
 * function.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.Placeholder

internal class LoadableComposeLambda(
    private val source: Placeholder,
    private val label: String?,
    private val weight: Float,
    private val changedFlags: Int,
    private val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The stored changedFlags, with bit 0 set, are passed on as ContentImage's changed value.
     */
    override fun invoke(composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (@Composable { ContentImage(source, label, weight) } as (Composer, Int) -> Unit)(composer, changedFlags or 0b1)
}
