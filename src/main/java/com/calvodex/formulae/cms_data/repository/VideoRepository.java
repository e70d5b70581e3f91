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

/**
 * Video access with two entry points: a filtered, sorted page and a single item's details. Both
 * run through safeCall.
 */
public final class VideoRepository implements ContentPagingRepository {
    @NotNull
    public final CmsService service;
    @NotNull
    public final VideoContentMapper videoContentMapper;
    @NotNull
    public final ContentResponseMapper<VideoEntity> entityMapper;

    public VideoRepository(@NotNull CmsService cmsService, @NotNull VideoContentMapper videoContentMapper, @NotNull ContentResponseMapper<VideoEntity> contentResponseMapper) {
        this.service = cmsService;
        this.videoContentMapper = videoContentMapper;
        this.entityMapper = contentResponseMapper;
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
    @Nullable
    public final Object fetchPage(int i, int i2, @NotNull List list, @NotNull List list2, @Nullable String str, @Nullable String str2, boolean z, @NotNull SortOrder sortOrder, @NotNull Continuation dVar) {
        // Paging, filter and sort arguments are forwarded unchanged. dVar is the coroutine
        // continuation handed to safeCall.
        VideosFetchContinuation block = new VideosFetchContinuation(this, i, i2, list, list2, str, str2, z, sortOrder);
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), dVar);
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentPagingRepository
    @Nullable
    public final Object fetchDetails(long j, boolean z, @NotNull Continuation videoQuery) {
        // Details are keyed by the numeric id j, and z is forwarded as given. videoQuery fills the
        // continuation slot that dVar fills in fetchPage.
        VideoFetchContinuation block = new VideoFetchContinuation(this, j, z);
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), videoQuery);
    }
}
