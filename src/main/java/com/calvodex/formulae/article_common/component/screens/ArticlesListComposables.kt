/*
 * Holds the item content for placeholder rows, built once from ArticleItemContent through b.c.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.compose.runtime.internal.b

object ArticlesListComposables {
    val itemContent =
        b.c(
            -1741557589,
            ArticleItemContent,
            false,
        )
}
