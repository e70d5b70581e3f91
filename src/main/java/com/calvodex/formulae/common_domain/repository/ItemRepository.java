/*
 * Lookup of CountryEntity items: single lookup by id, or the full list.
 */
package com.calvodex.formulae.common_domain.repository;

import com.calvodex.formulae.common_domain.entity.CountryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemRepository {
    /**
     * Accepts a null id and may return null, so callers must check the result.
     */
    @Nullable
    CountryEntity findById(@Nullable String id);

    @NotNull
    List<CountryEntity> getAll();
}
