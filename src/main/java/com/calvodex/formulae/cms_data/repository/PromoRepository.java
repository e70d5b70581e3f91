/*
 * Fetches promo content from the CMS service as a suspending call that takes no parameters besides
 * the continuation, and every request uses the same fixed filters and sort order. The request is
 * packaged as a PromoFetchContinuation that holds this repository. safeCall then runs it with the
 * caller's continuation.
 */
package com.calvodex.formulae.cms_data.repository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper;
import com.calvodex.formulae.cms_data.mapper.PromoContentMapper;
import com.calvodex.formulae.cms_data.service.CmsService;
import com.calvodex.formulae.cms_domain.entity.PromoEntity;
import com.calvodex.formulae.cms_domain.entity.SortOrder;
import com.calvodex.formulae.cms_domain.repository.ContentQueryRepository;
import com.calvodex.formulae.common_data.DataExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromoRepository implements ContentQueryRepository {
    @NotNull
    public final CmsService service;
    @NotNull
    public final ContentResponseMapper<PromoEntity> mapper;

    public PromoRepository(@NotNull CmsService cmsService, @NotNull PromoContentMapper promoContentMapper, @NotNull ContentResponseMapper<PromoEntity> contentResponseMapper) {
        this.service = cmsService;
        this.mapper = contentResponseMapper;
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentQueryRepository
    @Nullable
    public final Object fetch(@NotNull Continuation continuation) {
        List<String> noFilter = CollectionsKt.emptyList();
        SortOrder sortOrder = SortOrder.DESCENDING;
        // Unlike the other repositories, this request passes the fixed string
        // "\"prod_url_controller\"" with its quotes, and always sorts DESCENDING. Both list
        // arguments are the same empty list.
        PromoFetchContinuation block = new PromoFetchContinuation(this, 0, 1, noFilter, noFilter, "\"prod_url_controller\"", null, true, sortOrder);
        // The lambda adapts the block to Function1 so that safeCall can invoke it with its own
        // continuation, and a new block is built on every fetch. The fixed 0 and 1 sit where
        // VideoRepository passes page and limit.
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), continuation);
    }
}
