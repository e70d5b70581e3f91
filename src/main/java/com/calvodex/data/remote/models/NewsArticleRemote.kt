package com.calvodex.data.remote.models

import com.calvodex.domain.models.NewsArticle
import conversion.DomainConvertible
import hg.c_2
import mappers.ImageRemoteMapper

data class NewsArticleRemote(
  @c_2("articleTitle") val title: String?,
  @c_2("articleSubtitle") val subtitle: String?,
  @c_2("articleSummary") val summary: String?,
  @c_2("articleUrl") val url: String?,
  @c_2("articleImage") val image: ImageRemote?,
  @c_2("videoPosterImage") val videoPosterImage: ImageRemote?,
  @c_2("videoThumbnail") val videoThumbnail: ImageRemote?,
  @c_2("articleDate") val date: String?,
  @c_2("youTubeId") val youtubeId: String?,
  @c_2("newsRoverDetails") val newsRoverDetails: RoverRemote?,
) : DomainConvertible<NewsArticle> {

  /**
   * Missing text fields become empty strings, but youtubeId stays null, so an absent id remains
   * distinguishable from an empty one. Each of the three images maps independently, so one missing
   * image leaves the others untouched.
   */
  override fun toDomain(): NewsArticle {
    return NewsArticle(
      title = title.orEmpty(),
      subtitle = subtitle.orEmpty(),
      summary = summary.orEmpty(),
      url = url.orEmpty(),
      image = image?.let { ImageRemoteMapper.map(it) },
      videoPosterImage = videoPosterImage?.let {
        ImageRemoteMapper.map(it)
      },
      videoThumbnail = videoThumbnail?.let {
        ImageRemoteMapper.map(it)
      },
      date = date.orEmpty(),
      youtubeId = youtubeId,
      newsRoverDetails = newsRoverDetails?.toDomain(),
    )
  }
}
