/*
 * Contract for holding a primary id, a secondary id and a list of recent ids, any of which may be
 * null.
 */
package com.calvodex.formulae.teams_drivers_domain.repository;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SelectionStore {
    @Nullable
    String getPrimaryId();

    @Nullable
    String getSecondaryId();

    @Nullable
    List<String> getRecentIds();

    void setPrimaryId(@Nullable String id);

    void setRecentIds(@Nullable ArrayList ids);

    void setSecondaryId(@Nullable String id);
}
