package com.calvodex.formulae.webview.screens.detail

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common_domain.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadContentCollector(
    private val viewModel: DetailViewModel,
    private val pageId: Long?,
) {
    // Loads the article (or -1 when no id is given) and emits the result into the flow.
    suspend operator fun invoke(collector: FlowCollector<Result<ArticleEntity>>) {
        val action = viewModel.useCase.articleRepo.getArticle(pageId ?: -1L, false)
        // One value is emitted per call, so the result handler runs once per load, Failure
        // included.
        collector.emit(action)
    }
}
