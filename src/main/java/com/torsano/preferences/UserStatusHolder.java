package com.torsano.preferences;

import com.torsano.domain.entities.UserStatusStore;

import org.jetbrains.annotations.NotNull;

/**
 * Holder interface for the current user status store.
 */
public interface UserStatusHolder {
    /**
     * The store is non-null both when set and when read.
     */
    void setUserStatusStore(@NotNull UserStatusStore userStatusStore);
    @NotNull
    UserStatusStore getUserStatusStore();
}
