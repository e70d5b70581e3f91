/*
 * Holds two mutable refresh flags and gives value equality, a hash and a readable string over
 * both.
 */
package com.calvodex.formulae.common.base.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshState {
    /**
     * The fields are public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hash.
     */
    public boolean forceRefresh;
    public boolean isAutoRefreshing;

    /**
     * Both this constructor and the int one end with forceRefresh true and isAutoRefreshing false.
     */
    public RefreshState() {
        this(0);
    }

    public RefreshState(int mask) {
        this(true, false);
    }

    public RefreshState(boolean forceRefresh, boolean isAutoRefreshing) {
        this.forceRefresh = forceRefresh;
        this.isAutoRefreshing = isAutoRefreshing;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshState)) {
            return false;
        }
        RefreshState refreshState = (RefreshState) obj;
        return this.forceRefresh == refreshState.forceRefresh && this.isAutoRefreshing == refreshState.isAutoRefreshing;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1, so the four combinations hash to 0, 1, 31 and 32; for
        // example, forceRefresh true with auto false gives 31.
        int result = (this.forceRefresh ? 1 : 0) * 31;
        return result + (this.isAutoRefreshing ? 1 : 0);
    }

    @NotNull
    @Override
    public final String toString() {
        return "RefreshState(forceRefresh=" + this.forceRefresh + ", isAutoRefreshing=" + this.isAutoRefreshing + ")";
    }
}
