/*
 * Converts a CMS content DTO of playlist type into a PlaylistEntity by sending each nested item,
 * and the cover, to the mapper for its content type. map checks the type and id first, then maps
 * the items (recursing into itself for nested playlists), and finally builds the entity with
 * defaults for missing text fields.
 */
package com.calvodex.formulae.cms_data.mapper

import com.calvodex.formulae.cms_data.response.ContentDto
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_domain.Mapper

class PlaylistContentMapper(
    private val contentTypeMapper: ContentTypeMapper,
    private val tagMapper: TagMapper,
    private val relatedMapper: RelatedMapper,
    private val referenceMapper: ReferenceMapper,
    private val imageMapper: PhotoSizeMapper,
    private val articleMapper: ArticleMapper,
    private val personMapper: BioMapper,
    private val videoMapper: VideoContentMapper,
    private val eventMapper: PhotoMapper,
    private val linkMapper: PromoContentMapper,
    private val metadataMapper: JsonObjectConverter,
    private val dateTimeMapper: DateTimeMapper,
) : Mapper<ContentDto, PlaylistEntity>() {

    override fun map(dto: ContentDto?): PlaylistEntity {
        // The type check runs before the id check and is not wrapped in runCatching, so a
        // non-playlist DTO fails here instead of being skipped as nested items are.
        if (ContentTypeMapper.toContentType(dto?.type) != ContentType.Playlist) {
            throw IllegalArgumentException("Invalid playlist content: $dto")
        }
        val playlistId = dto?.id ?: throw IllegalArgumentException("Content missing id $dto")
        val embeddedContent = dto.embedded
        val coverContent = dto.cover
        // Each nested item is tagged with the id of the playlist it belongs to.
        val items = dto.items?.mapNotNull { item ->
            item?.response?.let {
                // A type lookup that throws becomes null and lands in the else branch, so
                // mapNotNull drops that item, just as it drops items with no response.
                when (runCatching { ContentTypeMapper.toContentType(item.type) }.getOrNull()) {
                    ContentType.Video -> videoMapper.map(it).copy(parentPlaylistId = playlistId)
                    ContentType.Article -> articleMapper.map(it).copy(parentPlaylistId = playlistId)
                    ContentType.Bio -> personMapper.map(it).copy(parentPlaylistId = playlistId)
                    ContentType.Promo -> linkMapper.map(it).copy(parentPlaylistId = playlistId)
                    // A nested playlist recurses through map, and the result's parentPlaylistId,
                    // always null from map, is replaced with the outer playlist's id.
                    ContentType.Playlist -> map(it).copy(parentPlaylistId = playlistId)
                    ContentType.Photo -> eventMapper.map(it).copy(parentPlaylistId = playlistId)
                    else -> null
                }
            }
        } ?: emptyList()

        // entries counts raw DTO items, including dropped ones: five raw items with two
        // unresolvable types give three items but entries of 5.
        return PlaylistEntity(
            id = playlistId,
            title = dto.title.orEmpty(),
            subtitle = dto.subtitle.orEmpty(),
            description = dto.description.orEmpty(),
            // The embedded content's image is preferred over the playlist's own one.
            imageUrl = embeddedContent?.imageUrl ?: dto.imageUrlFallback,
            imageSize = (embeddedContent?.photoSize ?: dto.photoSize).let { PhotoSizeMapper.toPhotoSize(it) },
            date = dto.dateString
                ?.let { DateTimeMapper.parseDateTime(it) }
                ?: DateTimeMapper.fromEpochMillis(dto.dateMillis),
            tags = tagMapper.mapList(dto.tags),
            language = dto.language ?: "en",
            references = referenceMapper.mapList(dto.references),
            metadata = metadataMapper.toMap(dto.metadata),
            related = relatedMapper.mapList(dto.related),
            titleUrlSegment = dto.titleUrlSegment.orEmpty(),
            cover = coverContent?.let {
                // The cover uses the same dispatch as items but keeps its own parentPlaylistId,
                // and an unresolvable type gives a null cover.
                when (runCatching { ContentTypeMapper.toContentType(it.type) }.getOrNull()) {
                    ContentType.Video -> videoMapper.map(it)
                    ContentType.Article -> articleMapper.map(it)
                    ContentType.Bio -> personMapper.map(it)
                    ContentType.Promo -> linkMapper.map(it)
                    ContentType.Playlist -> map(it)
                    ContentType.Photo -> eventMapper.map(it)
                    else -> null
                }
            },
            items = items,
            entries = dto.items?.size ?: 0,
            parentPlaylistId = null,
        )
    }
}
