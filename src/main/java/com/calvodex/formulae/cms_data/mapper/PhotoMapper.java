/*
 * Turns a CMS ContentDto of type Photo into a PhotoEntity, throwing IllegalArgumentException for
 * any other type or a missing id. Null text fields become empty strings and a null language
 * becomes "en". Tags, references and related items go to their list mappers, and metadata to
 * JsonObjectConverter. The image url and image size both prefer the thumbnail and fall back to the
 * dto's own values. The date comes from dateString when present, otherwise from dateMillis.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.cms_domain.entity.PhotoEntity;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.common_data.mapper.DateTimeMapper;
import com.calvodex.formulae.common_domain.Mapper;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoMapper extends Mapper<ContentDto, PhotoEntity> {

    @NotNull
    public final ContentTypeMapper contentTypeMapper;

    @NotNull
    public final TagMapper tagMapper;

    @NotNull
    public final RelatedMapper relatedMapper;

    @NotNull
    public final PhotoSizeMapper photoSizeMapper;

    @NotNull
    public final ReferenceMapper categoryMapper;

    @NotNull
    public final JsonObjectConverter jsonMapper;

    @NotNull
    public final DateTimeMapper dateMapper;


    /**
     * The parameter order is specific to this mapper, so callers must follow this signature.
     */
    public PhotoMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull TagMapper tagMapper, @NotNull RelatedMapper relatedMapper, @NotNull PhotoSizeMapper photoSizeMapper, @NotNull ReferenceMapper categoryMapper, @NotNull JsonObjectConverter jsonMapper, @NotNull DateTimeMapper dateMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.tagMapper = tagMapper;
        this.relatedMapper = relatedMapper;
        this.photoSizeMapper = photoSizeMapper;
        this.categoryMapper = categoryMapper;
        this.jsonMapper = jsonMapper;
        this.dateMapper = dateMapper;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @NotNull
    public final PhotoEntity map(@Nullable ContentDto contentDto) {
        // Rejects recognised non-photo types; unrecognised type strings already throw inside
        // toContentType.
        if (this.contentTypeMapper.toContentType(contentDto != null ? contentDto.type : null) != ContentType.Photo) {
            throw new IllegalArgumentException("Invalid photo content: " + contentDto);
        }

        // A null dto or null id ends at the throw below.
        if (contentDto != null) {
            Long id = contentDto.id;
            if (id != null) {

                long longValue = id.longValue();

                String str = contentDto.title;

                if (str == null) {
                    str = "";
                }

                String str2 = contentDto.subtitle;
                if (str2 == null) {
                    str2 = "";
                }

                String str3 = contentDto.description;

                if (str3 == null) {
                    str3 = "";
                }

                ContentDto thumbnail = contentDto.thumbnail;
                String str4;
                // The thumbnail url wins, and the dto's imageUrl is the fallback, which may be
                // null.
                if (thumbnail == null || (str4 = thumbnail.url) == null) {
                    str4 = contentDto.imageUrl;
                }

                PhotoSizeMapper photoSizeMapper = this.photoSizeMapper;
                PhotoSizeDto photoSizeDto;

                // Unlike ArticleMapper, the size also falls back: the thumbnail's imageSize is
                // used when present, otherwise the dto's own imageSize.
                if (thumbnail == null || (photoSizeDto = thumbnail.imageSize) == null) {
                    photoSizeDto = contentDto.imageSize;
                }

                ImageSizeEntity imageSizeEntity = photoSizeMapper.toPhotoSize(photoSizeDto);

                kotlinx.datetime.LocalDateTime instantDate;
                String dateStringField = contentDto.dateString;
                // dateString takes priority; otherwise the possibly null dateMillis goes to
                // fromEpochMillis.
                if (dateStringField != null) {
                    instantDate = DateTimeMapper.Companion.parseDateTime(dateStringField);
                } else {
                    DateTimeMapper dateMapper = this.dateMapper;
                    Long dateInMillis = contentDto.dateMillis;
                    instantDate = DateTimeMapper.Companion.fromEpochMillis(dateInMillis);
                }


                List<TagEntity> mapList = this.tagMapper.mapList(contentDto.tags);
                String str6 = contentDto.language;

                if (str6 == null) {
                    // Language defaults to "en".
                    str6 = "en";
                }

                List<ReferenceEntity> mapList2 = this.categoryMapper.mapList(contentDto.references);

                // Metadata is converted only after the id check, through the injected converter
                // instance.
                Map map = this.jsonMapper.toMap(contentDto.metadata);

                List<RelatedEntity> mapList3 = this.relatedMapper.mapList(contentDto.related);

                String str7 = contentDto.titleUrlSegment;

                if (str7 == null) {
                    str7 = "";
                }

                // Arguments are positional: the thirteenth is always passed null and the title URL
                // segment comes last, so PhotoEntity's constructor order must be kept.
                return new PhotoEntity(longValue, str, str2, str3, str4, imageSizeEntity, instantDate, mapList, str6, mapList2, map, mapList3, null, str7);
            }
        }
        // Reached for a null id, or a null dto if the type check did not already throw.
        throw new IllegalArgumentException("Content missing id " + contentDto);
    }

}
