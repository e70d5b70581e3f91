package com.calvodex.formulae.cms_domain.repository;

import com.calvodex.formulae.cms_domain.entity.SortOrder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods return untyped results that may be null, so callers must cast what they get.
 */
public interface ContentPagingRepository {
    @Nullable
    Object fetchPage(int page, int pageSize, @NotNull List list, @NotNull List otherList, @Nullable String query, @Nullable String otherQuery, boolean flag, @NotNull SortOrder sortOrder, @NotNull kotlin.coroutines.d continuation);

    @Nullable
    Object fetchDetails(long id, boolean flag, @NotNull ContentDetailsQuery query);
}
