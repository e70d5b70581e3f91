/*
 * Chooses a concrete content mapper from the dto's CMS type and returns its result as a
 * ContentEntity. ContentTypeMapper resolves the type string to a ContentType, and a switch on that
 * constant's ordinal selects the video, article, bio, promo, gallery or photo mapper. Ordinal 0
 * and any ordinal above 6 yield null instead of an exception. An unknown type string still throws
 * from ContentTypeMapper.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ContentDto;
import com.calvodex.formulae.cms_domain.entity.ContentEntity;
import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.common_domain.Mapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentMapper extends Mapper<ContentDto, ContentEntity> {

    @NotNull
    public final ContentTypeMapper contentTypeMapper;

    @NotNull
    public final ArticleMapper articleMapper;

    @NotNull
    public final VideoContentMapper videoMapper;

    @NotNull
    public final PhotoMapper photoMapper;

    @NotNull
    public final PlaylistContentMapper galleryMapper;

    @NotNull
    public final PromoContentMapper promoLinkMapper;

    @NotNull
    public final BioMapper bioMapper;


    public ContentMapper(@NotNull ContentTypeMapper contentTypeMapper, @NotNull ArticleMapper articleMapper, @NotNull VideoContentMapper videoMapper, @NotNull PhotoMapper photoMapper, @NotNull PlaylistContentMapper galleryMapper, @NotNull PromoContentMapper promoLinkMapper, @NotNull BioMapper bioMapper) {
        this.contentTypeMapper = contentTypeMapper;
        this.articleMapper = articleMapper;
        this.videoMapper = videoMapper;
        this.photoMapper = photoMapper;
        this.galleryMapper = galleryMapper;
        this.promoLinkMapper = promoLinkMapper;
        this.bioMapper = bioMapper;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    @Nullable
    public final ContentEntity map(@Nullable ContentDto contentDto) {
        ContentEntity photoEntity;
        ContentTypeMapper contentTypeMapper = this.contentTypeMapper;
        // Throws IllegalArgumentException for a type string that matches no ContentType code, so
        // that case never reaches the switch.
        ContentType contentType = contentTypeMapper.toContentType(contentDto != null ? contentDto.type : null);

        // Dispatch depends on ContentType's declaration order: adding or reordering constants
        // shifts ordinals, and ArticleMapper, BioMapper and PhotoMapper, which recheck the type,
        // would then throw on a mismatch.
        switch (contentType.ordinal()) {
            case 1:
                photoEntity = this.videoMapper.map(contentDto);
                break;
            case 2:
                photoEntity = this.articleMapper.map(contentDto);
                break;
            case 3:
                photoEntity = this.bioMapper.map(contentDto);
                break;
            case 4:
                photoEntity = this.promoLinkMapper.map(contentDto);
                break;
            case 5:
                photoEntity = this.galleryMapper.map(contentDto);
                break;
            case 6:
                photoEntity = this.photoMapper.map(contentDto);
                break;
            // Ordinal 0 and ordinals above 6 map to null, which is why this method is Nullable.
            default:
                photoEntity = null;
                break;
        }
        return photoEntity;

    }

}
