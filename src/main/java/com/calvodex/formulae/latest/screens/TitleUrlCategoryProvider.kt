/*
 * Builds an ArticleClicked event from the view model's pending title, url and category, read at
 * call time, with each null value becoming an empty string.
 */
package com.calvodex.formulae.latest.screens

internal class TitleUrlCategoryProvider(
    private val viewModel: LatestViewModel,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.ArticleClicked(
        title = viewModel.pendingTitle.orEmpty(),
        url = viewModel.pendingUrl.orEmpty(),
        articleCategory = viewModel.pendingCategory.orEmpty()
    )
}
