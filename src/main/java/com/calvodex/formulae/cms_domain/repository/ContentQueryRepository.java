package com.calvodex.formulae.cms_domain.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns an untyped result that may be null; callers must cast it.
 */
public interface ContentQueryRepository {
    @Nullable
    Object fetch(@NotNull ContentQuery query);
}
