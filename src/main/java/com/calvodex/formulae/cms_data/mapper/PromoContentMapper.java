/*
 * Converts a CMS content response into a promo entity. It rejects any response whose type does not
 * map to ContentType.Promo, and any response that has no id. The map method checks the type first
 * and then the id, and only after both pass does it read the remaining fields. Missing text
 * becomes an empty string and a missing language becomes "en". Image data comes from the linked
 * item, tags, references and related items go through the injected list mappers, and metadata goes
 * through the static JsonObjectConverter.toMap.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.cms_domain.entity.LinkEntity;
import com.calvodex.formulae.cms_domain.entity.PromoEntity;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.common_data.mapper.DateTimeMapper;
import com.calvodex.formulae.common_domain.Mapper;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromoContentMapper extends Mapper<ContentDto, PromoEntity> {
    @NotNull
    public final ContentTypeMapper contentTypeMapper;
    @NotNull
    public final TagMapper tagMapper;
    @NotNull
    public final RelatedMapper relatedMapper;
    @NotNull
    public final PhotoSizeMapper photoSizeMapper;
    @NotNull
    public final ReferenceMapper referenceMapper;
    @NotNull
    public final PromoLinkMapper itemMapper;
    @NotNull
    public final JsonObjectConverter metadataMapper;
    @NotNull
    public final DateTimeMapper dateTimeMapper;

    public PromoContentMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull TagMapper tagMapper, @NotNull RelatedMapper relatedMapper, @NotNull PhotoSizeMapper photoSizeMapper, @NotNull ReferenceMapper referenceMapper, @NotNull PromoLinkMapper promoLinkMapper, @NotNull JsonObjectConverter jsonObjectConverter, @NotNull DateTimeMapper dateTimeMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.tagMapper = tagMapper;
        this.relatedMapper = relatedMapper;
        this.photoSizeMapper = photoSizeMapper;
        this.referenceMapper = referenceMapper;
        this.itemMapper = promoLinkMapper;
        this.metadataMapper = jsonObjectConverter;
        this.dateTimeMapper = dateTimeMapper;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @NotNull
    public final PromoEntity map(@Nullable ContentDto contentDto) {
        PhotoSizeDto photoSizeDto = null;
        // A null response still reaches toContentType, with a null type. The exception fires
        // whenever the mapped type is anything other than Promo, so the id check below never sees
        // non-promo content.
        if (ContentTypeMapper.toContentType(contentDto != null ? contentDto.type : null) != ContentType.Promo) {
            throw new IllegalArgumentException("Invalid promo content: " + contentDto);
        }
        Long id;
        // The null check on the response is repeated so that a null that passed the type test is
        // still rejected. A missing id is an error here rather than being given a default.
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
        ContentDto contentDto2 = contentDto.linkedItem;
        // Prefer the linked item's own image, fall back to the linked item itself
        ContentDto image;
        String str5;
        // Worked case: a linked item whose image is null but whose url is "u" yields "u". With no
        // linked item at all, the url stays null rather than becoming empty.
        if (contentDto2 == null || (image = contentDto2.image) == null || (str5 = image.imageUrl) == null) {
            str5 = contentDto2 != null ? contentDto2.url : null;
        }
        ContentDto image2;
        PhotoSizeDto imageSize;
        // The size is chosen separately from the url. An image that has a url but no size falls
        // back to the linked item's own imageSize, so the url and the size can come from different
        // objects.
        if (contentDto2 != null && (image2 = contentDto2.image) != null && (imageSize = image2.imageSize) != null) {
            photoSizeDto = imageSize;
        } else if (contentDto2 != null) {
            photoSizeDto = contentDto2.imageSize;
        }
        ImageSizeEntity imageSizeEntity = PhotoSizeMapper.toPhotoSize(photoSizeDto);
        String str = contentDto.date;
        kotlinx.datetime.LocalDateTime timestamp;
        // A date string wins over the numeric timestamp; the timestamp is only converted when date
        // is null.
        if (str != null) {
            timestamp = DateTimeMapper.Companion.parseDateTime(str);
        } else {
            timestamp = DateTimeMapper.Companion.fromEpochMillis(contentDto.timestamp);
        }
        List<TagEntity> mapList = this.tagMapper.mapList(contentDto.tags);
        String str6 = contentDto.language;
        if (str6 == null) {
            str6 = "en";
        }
        List<ReferenceEntity> references = this.referenceMapper.mapList(contentDto.references);
        Map metadata = JsonObjectConverter.toMap(contentDto.metadata);
        List<RelatedEntity> related = this.relatedMapper.mapList(contentDto.related);
        String str7 = contentDto.titleUrlSegment;
        if (str7 == null) {
            str7 = "";
        }
        String str8 = contentDto.linkUrl;
        if (str8 == null) {
            str8 = "";
        }
        String str9 = contentDto.linkText;
        if (str9 == null) {
            str9 = "";
        }
        List<LinkEntity> list = this.itemMapper.mapList(contentDto.links);
        // Arguments follow the PromoEntity constructor order. The three link strings default to
        // empty and the trailing argument is always null.
        return new PromoEntity(longValue, str2, str3, str4, str5, imageSizeEntity, timestamp, mapList, str6, references, metadata, related, str7, str8, str9, list, null);
    }
}
