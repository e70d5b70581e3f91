package com.calvodex.data.remote.models

import com.calvodex.domain.models.NewsArticle
import com.calvodex.data.remote.DomainConvertible
import com.google.gson.annotations.SerializedName
import com.calvodex.data.mappers.ImageRemoteMapper

data class NewsArticleRemote(
  @SerializedName("articleTitle") val title: String?,
  @SerializedName("articleSubtitle") val subtitle: String?,
  @SerializedName("articleSummary") val summary: String?,
  @SerializedName("articleUrl") val url: String?,
  @SerializedName("articleImage") val image: ImageRemote?,
  @SerializedName("videoPosterImage") val videoPosterImage: ImageRemote?,
  @SerializedName("videoThumbnail") val videoThumbnail: ImageRemote?,
  @SerializedName("articleDate") val date: String?,
  @SerializedName("youTubeId") val youtubeId: String?,
  @SerializedName("newsRoverDetails") val newsRoverDetails: RoverRemote?,
) : DomainConvertible<NewsArticle> {

  /**
   * Each image is mapped only when present, so a missing image stays null and never reaches the
   * mapper. youtubeId stays nullable, and date is kept as the raw string without parsing.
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
