/*
 * Draws one lazy list row, with a divider above each row after the first and then the article
 * rows. It skips the body when the change flags and the composer allow.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.article_common.component.ArticleComponent
import com.calvodex.formulae.common_resources.theme.AppColors

object ArticleItemContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Marks whether index changed so an unchanged item can be skipped
        val dirty =
            if ((changed and 0x70) == 0) {
                // 32 records a changed index and 16 an unchanged one, in the bits selected by
                // 0x70.
                changed or (if (composer.changed(index)) 32 else 16)
            } else {
                changed
            }

        if (!((dirty and 0x2d1) == 144 && composer.skipping)) {
            composer.startReplaceableGroup(-557742502)
            if (index > 0) {
                Divider(null, AppColors.Surface, 0f, 0f, composer, 0, 0xd)
            }
            // The group is closed whether or not a divider was drawn, so start and end stay
            // paired.
            composer.endReplaceableGroup()

            ArticleComponent.ArticleRows(0, 0, 0x1, composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
