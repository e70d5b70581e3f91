/*
 * Fetches a playlist by id, keeps only its article items and wraps them with the playlist's id and
 * title, optionally cut to a leading count; a failed fetch passes its error through unchanged.
 */
package com.calvodex.formulae.nam_domain.usecase

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam_domain.entity.ArticleWidgetPlaylist

class GetArticleWidgetListUseCase(private val playlistUseCase: PlaylistUseCase) {
    suspend operator fun invoke(
        id: Long,
        limit: Int? = null,
        refresh: Boolean = false
    ): Result<ArticleWidgetPlaylist> {
        return when (val result = playlistUseCase.getPlaylist(id, refresh)) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> {
                val playlist = result.data
                val articles = playlist.items.filterIsInstance<ArticleEntity>()
                // A playlist that holds no articles is reported as an Unknown failure rather than
                // as an empty widget.
                if (articles.isEmpty()) {
                    Result.Failure(ErrorType.Unknown)
                } else {
                    // Trimming happens after the empty check, so a limit of 3 on 5 articles keeps
                    // the first 3, and a null limit keeps all of them.
                    val limitedList = limit?.let { articles.take(it) } ?: articles
                    Result.Success(ArticleWidgetPlaylist(playlist.id, playlist.title, limitedList))
                }
            }
        }
    }
}
