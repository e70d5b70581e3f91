/*
 * Declares news and media reads, each a Single keyed by a page number.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.News
import io.reactivex.Single

interface NewsRepository {
    fun getMedia(page: Int): Single<News>

    fun getNews(page: Int): Single<News>
}
