package com.calvodex.domain.usecases

import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.models.News
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.NewsRepository
import rxextensions.subscribeSingle

class GetNewsUseCase(
    private val newsRepository: NewsRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    /**
     * A NoContentException is sent to onNoContent as Unit, not to onNewsFetchingError; every other
     * throwable reaches onNewsFetchingError. page defaults to 0.
     */
    fun subscribeArticles(
        onNewsFetched: g_2<News>,
        onNoContent: g_2<Unit>,
        onNewsFetchingError: g_2<Throwable>,
        page: Int = 0
    ): b_2 {
        return newsRepository.getNews(page)
            .u(subscribeOnScheduler)
            .n(observeOnScheduler)
            .subscribeSingle(onNewsFetched, {
                if (it is NoContentException) {
                    onNoContent.accept(Unit)
                } else {
                    onNewsFetchingError.accept(it)
                }
            })
    }

    /**
     * Same error routing as subscribeArticles, but the source is getMedia and page defaults to 0.
     */
    fun subscribeMedia(
        onMediaFetched: g_2<News>,
        onNoContent: g_2<Unit>,
        onMediaFetchingError: g_2<Throwable>,
        page: Int = 0
    ): b_2 {
        return newsRepository.getMedia(page)
            .u(subscribeOnScheduler)
            .n(observeOnScheduler)
            .subscribeSingle(onMediaFetched, {
                if (it is NoContentException) {
                    onNoContent.accept(Unit)
                } else {
                    onMediaFetchingError.accept(it)
                }
            })
    }
}
