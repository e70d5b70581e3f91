/*
 * Turns a CMS ContentDto of type Article into an ArticleEntity, throwing IllegalArgumentException
 * for any other type or a missing id. Null text fields become empty strings and a null language
 * becomes "en". Tags, references and related items go to their list mappers, the thumbnail size to
 * PhotoSizeMapper, the date to DateTimeMapper and the metadata to JsonObjectConverter. The
 * metadata map also supplies the video-article flag, and ServiceUrls builds the news URL from the
 * URL segment and id.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_domain.entity.ArticleEntity;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_data.mapper.DateTimeMapper;
import com.calvodex.formulae.common_domain.Mapper;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticleMapper extends Mapper<ContentDto, ArticleEntity> {


    @NotNull
    public final ContentTypeMapper contentTypeMapper;

    @NotNull
    public final TagMapper tagMapper;

    @NotNull
    public final RelatedMapper relatedMapper;

    @NotNull
    public final ReferenceMapper categoryMapper;

    @NotNull
    public final PhotoSizeMapper photoSizeMapper;

    @NotNull
    public final JsonObjectConverter jsonMapper;

    @NotNull
    public final DateTimeMapper dateMapper;

    @NotNull
    public final ServiceUrls urlBuilder;


    /**
     * The parameter order differs from the field order, so callers must follow this signature, not
     * the field list.
     */
    public ArticleMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull PhotoSizeMapper photoSizeMapper, @NotNull JsonObjectConverter jsonMapper, @NotNull ReferenceMapper categoryMapper, @NotNull RelatedMapper relatedMapper, @NotNull TagMapper tagMapper, @NotNull ServiceUrls urlBuilder, @NotNull DateTimeMapper dateMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.tagMapper = tagMapper;
        this.relatedMapper = relatedMapper;
        this.categoryMapper = categoryMapper;
        this.photoSizeMapper = photoSizeMapper;
        this.jsonMapper = jsonMapper;
        this.dateMapper = dateMapper;
        this.urlBuilder = urlBuilder;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @NotNull
    public final ArticleEntity map(@Nullable ContentDto contentDto) {
        // An unrecognised type string already throws inside toContentType; a recognised type other
        // than Article throws here instead.
        if (this.contentTypeMapper.toContentType(contentDto != null ? contentDto.type : null) != ContentType.Article) {
            throw new IllegalArgumentException("Invalid news content: " + contentDto);
        }
        JsonObject metadata = contentDto != null ? contentDto.metadata : null;

        // Converted before the id check, so it runs even for content that is then rejected; the
        // map is both passed to the entity and read below for the video-article flag.
        Map hashMap2 = JsonObjectConverter.toMap(metadata);

        if (contentDto != null) {
            Long id = contentDto.id;
            // A null dto or null id skips the whole block and ends at the throw below.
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
                // The thumbnail's url wins; when the thumbnail or its url is null, the dto's own
                // imageUrl is used, which may itself be null.
                if (thumbnail == null || (str4 = thumbnail.url) == null) {
                    str4 = contentDto.imageUrl;
                }

                PhotoSizeMapper photoSizeMapper = this.photoSizeMapper;
                // The size comes only from the thumbnail, with no fallback to the dto's imageSize,
                // so a missing thumbnail gives a null ImageSizeEntity.
                PhotoSizeDto photoSizeDto = thumbnail != null ? thumbnail.imageSize : null;

                ImageSizeEntity imageSizeEntity = photoSizeMapper.toPhotoSize(photoSizeDto);

                kotlinx.datetime.LocalDateTime instantDate;
                String dateStringField = contentDto.dateString;

                // A non-null dateString takes priority; otherwise dateMillis, possibly null, is
                // passed to fromEpochMillis.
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
                    // Language defaults to "en" when the CMS sends none.
                    str5 = "en";
                }

                List<ReferenceEntity> mapList2 = this.categoryMapper.mapList(contentDto.references);
                List<RelatedEntity> mapList3 = this.relatedMapper.mapList(contentDto.related);

                String str6 = contentDto.titleUrlSegment;
                if (str6 == null) {
                    str6 = "";
                }
                String str7 = str6;

                String str8 = contentDto.author;
                if (str8 == null) {
                    str8 = "";
                }
                String str9 = str8;

                String str10 = contentDto.hotlinkUrl;
                String str11 = str10 == null ? "" : str10;

                // The flag is true only if the metadata holds a Boolean under "video-article"; a
                // missing key or any other type, such as the string "true", gives false.
                Object obj = hashMap2.get("video-article");

                Boolean bool = null;
                if (obj instanceof Boolean) {
                    bool = (Boolean) obj;
                }

                boolean booleanValue = bool != null ? bool.booleanValue() : false;

                ServiceUrls urls = this.urlBuilder;
                String newUrlSegment = contentDto.titleUrlSegment;
                if (newUrlSegment == null) newUrlSegment = "";
                // The id passed here is the boxed dto id, known non-null at this point, and a null
                // segment becomes "".
                String newsUrl = urls.newsUrl(newUrlSegment, contentDto.id);

                // Arguments are positional and must match ArticleEntity's constructor order; the
                // last slot is always passed null.
                return new ArticleEntity(longValue, str, str2, str3, str4, imageSizeEntity, instantDate, mapList, str5, mapList2, hashMap2, mapList3, str7, str9, str11, booleanValue, newsUrl, null);
            }
        }
        // Reached when the id is null, and also for a null dto if the type check above did not
        // already throw.
        throw new IllegalArgumentException("Content missing id " + contentDto);
    }
}
