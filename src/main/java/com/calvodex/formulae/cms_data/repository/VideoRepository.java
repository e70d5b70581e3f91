/*
 * Serves paged video lists and single-video details from the CMS service. Each method packs its
 * arguments and this repository into a continuation block, adapts it to Function1, and hands it to
 * safeCall together with the caller's continuation, so both calls share the same wrapping. The
 * service, the video mapper and the response mapper are held in final fields set once by the
 * constructor.
 */
package com.calvodex.formulae.cms_data.repository;

import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper;
import com.calvodex.formulae.cms_data.mapper.VideoContentMapper;
import com.calvodex.formulae.cms_data.service.CmsService;
import com.calvodex.formulae.cms_domain.entity.SortOrder;
import com.calvodex.formulae.cms_domain.entity.VideoEntity;
import com.calvodex.formulae.cms_domain.repository.ContentPagingRepository;
import com.calvodex.formulae.common_data.DataExtensionsKt;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoRepository implements ContentPagingRepository {
    @NotNull
    public final CmsService service;
    @NotNull
    public final VideoContentMapper videoContentMapper;
    @NotNull
    public final ContentResponseMapper<VideoEntity> entityMapper;

    /**
     * Unlike PromoRepository and ContentListRepository, this keeps the VideoContentMapper it
     * receives as well as the response mapper.
     */
    public VideoRepository(@NotNull CmsService cmsService, @NotNull VideoContentMapper videoContentMapper, @NotNull ContentResponseMapper<VideoEntity> contentResponseMapper) {
        this.service = cmsService;
        this.videoContentMapper = videoContentMapper;
        this.entityMapper = contentResponseMapper;
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
    @Nullable
    public final Object fetchPage(int page, int limit, @NotNull List categories, @NotNull List tags, @Nullable String search, @Nullable String language, boolean onlyVideo, @NotNull SortOrder sortOrder, @NotNull Continuation continuation) {
        // Paging, filter and sort arguments are forwarded unchanged. continuation is the coroutine
        // continuation handed to safeCall.
        VideosFetchContinuation block = new VideosFetchContinuation(this, page, limit, categories, tags, search, language, onlyVideo, sortOrder);
        // The block is built before safeCall runs, so the arguments are captured as they were at
        // the call.
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), continuation);
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
    @Nullable
    public final Object fetchDetails(long id, boolean forceRefresh, @NotNull Continuation continuation) {
        // Details are keyed by the numeric id, and forceRefresh is forwarded as given.
        VideoFetchContinuation block = new VideoFetchContinuation(this, id, forceRefresh);
        // Uses VideoFetchContinuation rather than the list block, with no paging or filter values.
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), continuation);
    }
}
