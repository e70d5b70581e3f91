package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.models.NewsRemote
import com.calvodex.data.remote.services.NewsService
import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.models.News
import com.calvodex.domain.repositories.NewsRepository
import io.reactivex.Single

class NewsRepositoryImpl(
    private val newsService: NewsService,
    cacheStore: CacheStore
) : BaseRepository(cacheStore = cacheStore), NewsRepository {

    override fun getMedia(page: Int): Single<News> {
        // The offset is page times PAGE_ITEMS, so page 0 starts at 0 and page 2 at 40, 20 items
        // each; a 204 status is thrown as NoContentException, which the Single emits as an error.
        return newsService.getMedia(PAGE_ITEMS, page * PAGE_ITEMS).map {
            if (it.code() == 204) {
                throw NoContentException()
            } else {
                val remote = processResponse<NewsRemote>(it)
                remote.toDomain()
            }
        }
    }

   override fun getNews(page: Int): Single<News> {
        return newsService.getNews(PAGE_ITEMS, page * PAGE_ITEMS).map {
            if (it.code() == 204) {
                throw NoContentException()
            } else {
                val remote = processResponse<NewsRemote>(it)
                remote.toDomain()
            }
        }
    }

    companion object {
        private const val PAGE_ITEMS = 20
    }
}
