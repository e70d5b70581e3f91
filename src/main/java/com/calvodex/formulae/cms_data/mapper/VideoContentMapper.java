/*
 * Converts a CMS content response into a video entity. It rejects responses whose type does not
 * map to ContentType.Video and responses that lack an id. After those checks, map reads text
 * fields with empty-string defaults and resolves an image url through a four-step fallback. Views
 * and duration default to 0, and a playback url is built from the ServiceUrls videos base, the id
 * and the title url segment. Tags, references and related items go through the injected list
 * mappers.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.cms_domain.entity.VideoEntity;
import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_data.mapper.DateTimeMapper;
import com.calvodex.formulae.common_domain.Mapper;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoContentMapper extends Mapper<ContentDto, VideoEntity> {
    @NotNull
    public final ContentTypeMapper contentTypeMapper;
    @NotNull
    public final ServiceUrls imageUrlBuilder;
    @NotNull
    public final TagMapper tagMapper;
    @NotNull
    public final RelatedMapper relatedMapper;
    @NotNull
    public final PhotoSizeMapper photoSizeMapper;
    @NotNull
    public final ReferenceMapper referenceMapper;
    @NotNull
    public final JsonObjectConverter metadataMapper;
    @NotNull
    public final DateTimeMapper dateTimeMapper;

    public VideoContentMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull PhotoSizeMapper photoSizeMapper, @NotNull JsonObjectConverter jsonObjectConverter, @NotNull ReferenceMapper referenceMapper, @NotNull RelatedMapper relatedMapper, @NotNull TagMapper tagMapper, @NotNull ServiceUrls serviceUrls, @NotNull DateTimeMapper dateTimeMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.photoSizeMapper = photoSizeMapper;
        this.metadataMapper = jsonObjectConverter;
        this.referenceMapper = referenceMapper;
        this.relatedMapper = relatedMapper;
        this.tagMapper = tagMapper;
        this.imageUrlBuilder = serviceUrls;
        this.dateTimeMapper = dateTimeMapper;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @NotNull
    public final VideoEntity map(@Nullable ContentDto contentDto) {
        // The type test runs before the id test. A response of the wrong type is therefore
        // reported as invalid video content even if its id is also missing.
        if (ContentTypeMapper.toContentType(contentDto != null ? contentDto.type : null) != ContentType.Video) {
            throw new IllegalArgumentException("Invalid video content: " + contentDto);
        }
        Long id;
        if (contentDto == null || (id = contentDto.id) == null) {
            throw new IllegalArgumentException("Content missing id " + contentDto);
        }
        long longValue = id;
        String str2 = contentDto.title;
        if (str2 == null) {
            str2 = "";
        }
        String str3 = contentDto.subtitle;
        if (str3 == null) {
            str3 = "";
        }
        String str4 = contentDto.description;
        if (str4 == null) {
            str4 = "";
        }
        ContentDto contentDto2 = contentDto.linkedContent;
        // Image url falls back from the linked content to the video's own urls
        String str5;
        // Worked case: linked content with a null imageUrl and a null url, on a video whose
        // alternateUrl is "a", yields "a". Only if alternateUrl is also null does the video's url
        // apply, and that may itself be null.
        if (contentDto2 == null || (str5 = contentDto2.imageUrl) == null) {
            str5 = contentDto2 != null ? contentDto2.url : null;
            if (str5 == null) {
                str5 = contentDto.alternateUrl;
                if (str5 == null) {
                    str5 = contentDto.url;
                }
            }
        }
        // Unlike the url, the size has no fallback to the video itself. The value passed to
        // toPhotoSize is null whenever there is no linked content.
        PhotoSizeDto photoSizeDto = contentDto2 != null ? contentDto2.imageSize : null;
        ImageSizeEntity imageSizeEntity = PhotoSizeMapper.toPhotoSize(photoSizeDto);
        String str = contentDto.date;
        kotlinx.datetime.LocalDateTime timestamp;
        if (str != null) {
            timestamp = DateTimeMapper.Companion.parseDateTime(str);
        } else {
            timestamp = DateTimeMapper.Companion.fromEpochMillis(contentDto.timestamp);
        }
        List<TagEntity> mapList = this.tagMapper.mapList(contentDto.tags);
        String str7 = contentDto.language;
        if (str7 == null) {
            str7 = "en";
        }
        List<ReferenceEntity> references = this.referenceMapper.mapList(contentDto.references);
        Map metadata = JsonObjectConverter.toMap(contentDto.metadata);
        List<RelatedEntity> related = this.relatedMapper.mapList(contentDto.related);
        String str12 = contentDto.titleUrlSegment;
        if (str12 == null) {
            str12 = "";
        }
        // Missing views and duration both become 0. Duration stays a long, while views is narrowed
        // to int.
        int intValue = contentDto.views != null ? contentDto.views.intValue() : 0;
        long j = contentDto.duration != null ? contentDto.duration.longValue() : 0L;
        String str8 = contentDto.mediaId;
        if (str8 == null) {
            str8 = "";
        }
        String str9 = contentDto.mediaType;
        String str10 = str9 == null ? "" : str9;
        // Reads titleUrlSegment a second time with the same empty default, so it always equals the
        // segment passed as the entity's url segment.
        String str11 = contentDto.titleUrlSegment;
        if (str11 == null) {
            str11 = "";
        }
        // Unboxes the id again; the id check above guarantees it is non-null here.
        long videoId = contentDto.id;
        // Example: id 42 and segment "race-recap" give videosUrl() followed by "42/race-recap". An
        // empty segment leaves a trailing slash after the id.
        String videoUrl = this.imageUrlBuilder.videosUrl() + videoId + "/" + str11;
        // Arguments follow the VideoEntity constructor order, ending with the built video url and
        // a trailing null.
        return new VideoEntity(longValue, str2, str3, str4, str5, imageSizeEntity, timestamp, mapList, str7, references, metadata, related, str12, intValue, j, str8, str10, videoUrl, null);
    }
}
