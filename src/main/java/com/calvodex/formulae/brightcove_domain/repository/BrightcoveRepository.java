package com.calvodex.formulae.brightcove_domain.repository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The results of both fetches come back as untyped, nullable Objects, and each call takes its
 * continuation last.
 */
public interface BrightcoveRepository {
    @Nullable
    Object fetchVideo(long longValue, boolean z, @NotNull FetchVideoContinuation fetchVideoContinuation);

    @Nullable
    Object fetchVideos(@NotNull ArrayList videoIds, boolean z, @NotNull FetchVideosContinuation fetchVideosContinuation);
}
