package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.News
import com.google.gson.annotations.SerializedName

data class NewsRemote(
    @SerializedName("articles")
    val articles: List<NewsArticleRemote>,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("skip")
    val skip: Int,
    @SerializedName("take")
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
