/*
 * Contract for StoryComponent items keyed by a string id and tracked per ScopeHandle. loadItem
 * hands its result to a callback, while findOrCreate and fetch return the component directly.
 */
package com.torsano.datasource;

import com.torsano.component.StoryComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ItemStore {
    void loadItem(@NotNull ScopeHandle scopeHandle, @NotNull String id, @NotNull Function1<? super StoryComponent, Unit> callback);

    @NotNull
    StoryComponent findOrCreate(@NotNull String id, @NotNull ScopeHandle scopeHandle);

    @NotNull
    StoryComponent fetch(@NotNull String id);

    void remove(@NotNull ScopeHandle scopeHandle);

    boolean hasItem(@NotNull ScopeHandle scopeHandle);
}
