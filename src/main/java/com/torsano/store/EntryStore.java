package com.torsano.store;

import com.torsano.ads.model.Ad;
import com.torsano.clips.Clip;
import com.torsano.clips.ClipFeed;
import com.torsano.clips.ClipLike;
import com.torsano.clips.ClipShare;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Store of clip entries. Methods taking a Continuation are Kotlin suspend functions. They may
 * return a suspension marker instead of the result, which is why their return type is Object.
 */
public interface EntryStore {
    @Nullable
    Object fetchContent(@NotNull String id, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<List<Clip>> observeEntries();

    void markRead(@NotNull String id);

    @NotNull
    StateFlow<String> observeCurrentId();

    void setCurrentId(@NotNull String id);

    @NotNull
    e<ClipShare> observeEntry(@NotNull String id);

    @NotNull
    StateFlow<ClipFeed> observeSettings();

    @NotNull
    StateFlow<Clip> observeSelected();

    void select(@NotNull String id);

    @NotNull
    e<ClipLike> observeState(@NotNull String id);

    void delete(@NotNull String id);

    @Nullable
    Object insertAll(@NotNull List<Ad> list, @NotNull Continuation<? super Unit> continuation);

    /**
     * Resumes with a list of clips, as the continuation's type shows.
     */
    @Nullable
    Object replaceAll(@NotNull List<Clip> list, @NotNull Continuation<? super List<Clip>> continuation);

    @Nullable
    Object syncState(@NotNull SyncStateRequest request);
}
