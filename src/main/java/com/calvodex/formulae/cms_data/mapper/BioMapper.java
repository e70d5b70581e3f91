/*
 * Turns a CMS ContentDto of type Bio into a BioEntity, throwing IllegalArgumentException for any
 * other type or a missing id. Shared article-style fields are filled like the other content
 * mappers, with empty strings for null text and "en" for a null language. The person fields
 * follow: the names, nationality, city and sport default to "". The birth, death and career dates
 * come from epoch millis through DateTimeMapper. The biography is stripped of HTML by
 * HtmlTextMapper, and the parent playlist becomes a single related item through RelatedMapper.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_data.response.RelatedDto;
import com.calvodex.formulae.cms_domain.entity.BioEntity;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.common_data.mapper.DateTimeMapper;
import com.calvodex.formulae.common_domain.Mapper;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BioMapper extends Mapper<ContentDto, BioEntity> {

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
    public final HtmlTextMapper htmlTextMapper;

    @NotNull
    public final JsonObjectConverter jsonMapper;

    @NotNull
    public final DateTimeMapper dateMapper;


    /**
     * The parameter order differs from ArticleMapper's and PhotoMapper's, so each mapper's own
     * signature must be followed.
     */
    public BioMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull TagMapper tagMapper, @NotNull RelatedMapper relatedMapper, @NotNull PhotoSizeMapper photoSizeMapper, @NotNull ReferenceMapper categoryMapper, @NotNull HtmlTextMapper htmlTextMapper, @NotNull JsonObjectConverter jsonMapper, @NotNull DateTimeMapper dateMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.tagMapper = tagMapper;
        this.relatedMapper = relatedMapper;
        this.photoSizeMapper = photoSizeMapper;
        this.categoryMapper = categoryMapper;
        this.htmlTextMapper = htmlTextMapper;
        this.jsonMapper = jsonMapper;
        this.dateMapper = dateMapper;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @NotNull
    public final BioEntity map(@Nullable ContentDto contentDto) {
        // A recognised type other than Bio throws here; an unrecognised one already throws inside
        // toContentType.
        if (this.contentTypeMapper.toContentType(contentDto != null ? contentDto.type : null) != ContentType.Bio) {
            throw new IllegalArgumentException("Invalid bio content: " + contentDto);
        }

        // A null dto or null id skips to the throw at the end.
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
                // The thumbnail url is preferred, with the dto's imageUrl as fallback, which may
                // still be null.
                if (thumbnail == null || (str4 = thumbnail.url) == null) {
                    str4 = contentDto.imageUrl;
                }

                PhotoSizeMapper photoSizeMapper = this.photoSizeMapper;
                // Unlike the image url, the size is read from the dto itself, never from the
                // thumbnail.
                PhotoSizeDto photoSizeDto = contentDto.imageSize;
                ImageSizeEntity imageSizeEntity = photoSizeMapper.toPhotoSize(photoSizeDto);

                kotlinx.datetime.LocalDateTime instantDate;
                String dateStringField = contentDto.dateString;
                // A non-null dateString is parsed; otherwise dateMillis, which may be null, goes
                // to fromEpochMillis.
                if (dateStringField != null) {
                    instantDate = DateTimeMapper.Companion.parseDateTime(dateStringField);
                } else {
                    DateTimeMapper dateMapper = this.dateMapper;
                    Long dateInMillis = contentDto.dateMillis;
                    instantDate = DateTimeMapper.Companion.fromEpochMillis(dateInMillis);
                }

                List<TagEntity> mapList = this.tagMapper.mapList(contentDto.tags);
                String str5 = contentDto.language;

                if (str5 == null) {
                    // Language defaults to "en".
                    str5 = "en";
                }

                List<ReferenceEntity> mapList2 = this.categoryMapper.mapList(contentDto.references);

                JsonObject jsonObject = contentDto.metadata;

                // Metadata is converted only after the id check, so rejected content never reaches
                // the converter here.
                Map metaMap = JsonObjectConverter.toMap(jsonObject);

                List<RelatedEntity> mapList3 = this.relatedMapper.mapList(contentDto.related);

                String str6 = contentDto.titleUrlSegment;
                if (str6 == null) {
                    str6 = "";
                }
                String str7 = str6;

                String str8 = contentDto.knownName;
                if (str8 == null) {
                    str8 = "";
                }
                String str9 = str8;

                String str10 = contentDto.foreName;
                if (str10 == null) {
                    str10 = "";
                }
                String str11 = str10;

                String str12 = contentDto.surName;
                if (str12 == null) {
                    str12 = "";
                }
                String str13 = str12;

                DateTimeMapper dateTimeMapper = this.dateMapper;
                Long l = contentDto.birthDate;
                // Birth and death dates are epoch millis; each may be null and is passed through
                // unchanged to fromEpochMillis.
                kotlinx.datetime.LocalDateTime fromEpochMillis = DateTimeMapper.Companion.fromEpochMillis(l);

                DateTimeMapper dateTimeMapper2 = this.dateMapper;
                Long l2 = contentDto.deathDate;
                kotlinx.datetime.LocalDateTime fromEpochMillis2 = DateTimeMapper.Companion.fromEpochMillis(l2);

                String str14 = contentDto.nationality;
                if (str14 == null) {
                    str14 = "";
                }
                String str15 = str14;

                String str16 = contentDto.city;
                if (str16 == null) {
                    str16 = "";
                }
                String str17 = str16;

                String str18 = contentDto.sport;
                if (str18 == null) {
                    str18 = "";
                }
                String str19 = str18;

                DateTimeMapper dateTimeMapper3 = this.dateMapper;
                Long l3 = contentDto.careerStartDate;
                // Career start and end use the same millis conversion as the life dates above.
                kotlinx.datetime.LocalDateTime fromEpochMillis3 = DateTimeMapper.Companion.fromEpochMillis(l3);

                DateTimeMapper dateTimeMapper4 = this.dateMapper;
                Long l4 = contentDto.careerEndDate;
                kotlinx.datetime.LocalDateTime fromEpochMillis4 = DateTimeMapper.Companion.fromEpochMillis(l4);

                HtmlTextMapper htmlTextMapper = this.htmlTextMapper;
                String biography = contentDto.biography;
                // stripHtml turns null into "", removes tags, stray angle brackets and &nbsp;,
                // collapses double newlines and trims, so "<p>Hi&nbsp;there</p>" becomes
                // "Hithere".
                String stripBiography = htmlTextMapper.stripHtml(biography);

                RelatedMapper relatedMapper = this.relatedMapper;
                // The parent playlist is a single RelatedDto, mapped by mapRelated rather than
                // mapList, and may be null.
                RelatedDto relatedDto = contentDto.parentPlaylist;

                // Arguments are positional and must match BioEntity's constructor order; the last
                // slot is always passed null.
                return new BioEntity(longValue, str, str2, str3, str4, imageSizeEntity, instantDate, mapList, str5, mapList2, metaMap, mapList3, str7, str9, str11, str13, fromEpochMillis, fromEpochMillis2, str15, str17, str19, fromEpochMillis3, fromEpochMillis4, stripBiography, relatedMapper.mapRelated(relatedDto), null);
            }
        }
        // Reached for a null id, or a null dto if the type check did not already throw.
        throw new IllegalArgumentException("Content missing id " + contentDto);
    }
}
