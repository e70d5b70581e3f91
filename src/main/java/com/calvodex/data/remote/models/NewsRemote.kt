package com.calvodex.data.remote.models

import b5.DomainConvertible
import com.calvodex.domain.models.News
import hg.c_2

data class NewsRemote(
    @c_2("articles")
    val articles: List<NewsArticleRemote>,
    @c_2("totalCount")
    val totalCount: Int,
    @c_2("skip")
    val skip: Int,
    @c_2("take")
    val take: Int
) : DomainConvertible<News> {

    /**
     * Articles convert one by one in list order; totalCount, skip and take pass through unchanged.
     */
    override fun toDomain(): News = News(
        articles.map { it.toDomain() },
        totalCount,
        skip,
        take
    )
}
