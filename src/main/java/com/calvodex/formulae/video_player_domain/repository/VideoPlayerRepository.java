package com.calvodex.formulae.video_player_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry;
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both calls take a continuation and return Object, which is either the Result or the coroutine
 * suspension marker. forceRefresh is passed through unchanged.
 */
public interface VideoPlayerRepository {

    @Nullable
    public Object fetchStatus(boolean forceRefresh, @NotNull Continuation<? super Result<EpisodeEntry>> continuation);

    /**
     * parentId and filters may be null.
     */
    @Nullable
    public Object fetchVideos(long id, @Nullable Long parentId, @Nullable List<String> filters, boolean forceRefresh,
            @NotNull Continuation<? super Result<EpisodeListEntry>> continuation);
}
