/*
 * Keeps the current primary id, secondary id and recent-id list in plain public fields, with no
 * persistence or checks. Each getter returns whatever its setter, or a direct field write, last
 * stored, and all three read as null until first set.
 */
package com.calvodex.formulae.teams_drivers_data.repository;

import com.calvodex.formulae.teams_drivers_domain.repository.SelectionStore;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SelectionStoreImpl implements SelectionStore {
    @Nullable
    public String primaryId;
    @Nullable
    public String secondaryId;
    @Nullable
    public List<String> recentIds;

    @Override
    @Nullable
    public final String getPrimaryId() {
        return this.primaryId;
    }

    @Override
    @Nullable
    public final String getSecondaryId() {
        return this.secondaryId;
    }

    @Override
    @Nullable
    public final List<String> getRecentIds() {
        return this.recentIds;
    }

    @Override
    public final void setPrimaryId(@Nullable String id) {
        this.primaryId = id;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getRecentIds.
     */
    @Override
    public final void setRecentIds(@Nullable ArrayList ids) {
        this.recentIds = ids;
    }

    @Override
    public final void setSecondaryId(@Nullable String id) {
        this.secondaryId = id;
    }
}
