/*
 * Loads paged news articles or paged media, both returned as News, and separates an empty-content
 * result from a real failure. Each method runs on subscribeOnScheduler, calls back on
 * observeOnScheduler, and uses page 0 by default.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.models.News
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.NewsRepository
import com.calvodex.domain.extensions.subscribeSingle

class GetNewsUseCase(
    private val newsRepository: NewsRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribeArticles(
        onNewsFetched: Consumer<News>,
        onNoContent: Consumer<Unit>,
        onNewsFetchingError: Consumer<Throwable>,
        page: Int = 0
    ): Disposable {
        return newsRepository.getNews(page)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onNewsFetched, {
                if (it is NoContentException) {
                    onNoContent.accept(Unit)
                } else {
                    onNewsFetchingError.accept(it)
                }
            })
    }

    fun subscribeMedia(
        onMediaFetched: Consumer<News>,
        onNoContent: Consumer<Unit>,
        onMediaFetchingError: Consumer<Throwable>,
        page: Int = 0
    ): Disposable {
        return newsRepository.getMedia(page)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onMediaFetched, {
                if (it is NoContentException) {
                    onNoContent.accept(Unit)
                } else {
                    onMediaFetchingError.accept(it)
                }
            })
    }
}
