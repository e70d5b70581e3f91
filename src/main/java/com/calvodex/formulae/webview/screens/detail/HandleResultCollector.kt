/*
 * Turns an article lookup result into the detail screen state, clearing the loading flag in both
 * cases. The title given to the constructor is always kept. The URL comes from the constructor on
 * failure and from the article's share URL on success. The base URL is read again from the view
 * model's service URLs on each call.
 */
package com.calvodex.formulae.webview.screens.detail

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common_domain.Result

class HandleResultCollector(
    private val viewModel: DetailViewModel,
    private val title: String,
    private val url: String,
) {
    suspend operator fun invoke(result: Result<ArticleEntity>) {
        when (result) {
            is Result.Failure -> {
                // With no article data, the URL passed in at construction stays in the state.
                viewModel.setScreenState {
                    (viewModel.state as DetailScreenState).copy(
                        isInitialLoading = false,
                        title = title,
                        url = url,
                        baseUrl = viewModel.basePrefUrl.webHost(),
                    )
                }
            }

            is Result.Success -> {
                // Swaps in the article's share URL, which a later share effect reads from the
                // state.
                viewModel.setScreenState {
                    (viewModel.state as DetailScreenState).copy(
                        isInitialLoading = false,
                        title = title,
                        url = result.data.articleShareUrl,
                        baseUrl = viewModel.basePrefUrl.webHost(),
                    )
                }
            }
        }
    }
}
