package com.calvodex.formulae.cms_data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One content item of the content API (article, video, photo, promo, bio or playlist) as the
 * mappers read it; each type fills only its own fields. The same shape is nested for thumbnails,
 * linked items, covers and playlist entries. The Java mappers read the fields directly.
 */
@Serializable
data class ContentDto(
    @JvmField val id: Long? = null,
    @JvmField val type: String? = null,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val language: String? = null,
    @JvmField val titleUrlSegment: String? = null,
    @JvmField val metadata: JsonObject? = null,
    @JvmField val tags: List<TagDto>? = null,
    @JvmField val references: List<ReferenceDto>? = null,
    @JvmField val related: List<RelatedDto>? = null,
    @JvmField val dateString: String? = null,
    @JvmField val dateMillis: Long? = null,
    @JvmField val date: String? = null,
    @JvmField val timestamp: Long? = null,
    @JvmField val thumbnail: ContentDto? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val imageSize: PhotoSizeDto? = null,
    @JvmField val author: String? = null,
    @JvmField val hotlinkUrl: String? = null,
    @JvmField val url: String? = null,
    @JvmField val alternateUrl: String? = null,
    @JvmField val views: Int? = null,
    @JvmField val duration: Long? = null,
    @JvmField val mediaId: String? = null,
    @JvmField val mediaType: String? = null,
    @JvmField val linkedContent: ContentDto? = null,
    @JvmField val linkedItem: ContentDto? = null,
    @JvmField val image: ContentDto? = null,
    @JvmField val linkUrl: String? = null,
    @JvmField val linkText: String? = null,
    @JvmField val links: List<PromoLinkDto>? = null,
    @JvmField val items: List<PlaylistItemDto?>? = null,
    @JvmField val embedded: ContentDto? = null,
    @JvmField val cover: ContentDto? = null,
    @JvmField val photoSize: PhotoSizeDto? = null,
    @JvmField val imageUrlFallback: String? = null,
    @JvmField val knownName: String? = null,
    @JvmField val foreName: String? = null,
    @JvmField val surName: String? = null,
    @JvmField val birthDate: Long? = null,
    @JvmField val deathDate: Long? = null,
    @JvmField val careerStartDate: Long? = null,
    @JvmField val careerEndDate: Long? = null,
    @JvmField val nationality: String? = null,
    @JvmField val city: String? = null,
    @JvmField val sport: String? = null,
    @JvmField val biography: String? = null,
    @JvmField val parentPlaylist: RelatedDto? = null,
)
