/*
 * Adapts ArticlesScreen to a content lambda. It ignores the flags passed in and calls the screen
 * with the captured flags, with the lowest bit set.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.compose.runtime.Composer

class ArticlesScreenContent(
    private val state: ArticlesState,
    private val onItemClick: (ArticlesEvent) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        ArticlesScreen(state, onItemClick, composer, changed or 0x1)
    }
}
