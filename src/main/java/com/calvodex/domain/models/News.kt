/*
 * One page of news articles with a total count and skip/take paging values.
 */
package com.calvodex.domain.models

data class News(
    val articles: List<NewsArticle>,
    val totalCount: Int,
    val skip: Int,
    val take: Int
)
