package com.calvodex.formulae.cms_domain.repository;

import com.calvodex.formulae.sports_data.repository.RaceSponsorContinuation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The result is an untyped Object that may be null, so callers cast it themselves.
 */
public interface ContentLookup {
    @Nullable
    Object load(@NotNull List list, @NotNull List otherList, @NotNull RaceSponsorContinuation continuation);
}
