/*
 * Fulfils the Brightcove repository by passing each fetch to DataExtensionsKt.safeCall, together
 * with a lambda object that captures this repository, the requested id or ids and the refresh
 * flag. The service and mapper are set once in the constructor and are public final, so the
 * lambdas, which receive this instance, can reach both. Both fetch methods are the Java form of
 * Kotlin suspend functions, taking a Continuation and returning Object.
 */
package com.calvodex.formulae.brightcove_data.repository;

import com.calvodex.formulae.brightcove_data.mapper.VideoMapper;
import com.calvodex.formulae.brightcove_data.service.BrightcoveService;
import com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository;
import com.calvodex.formulae.common_data.DataExtensionsKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrightcoveRepositoryImpl implements BrightcoveRepository {

    @NotNull
    public final BrightcoveService service;

    @NotNull
    public final VideoMapper mapper;

    public BrightcoveRepositoryImpl(@NotNull BrightcoveService service, @NotNull VideoMapper mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    @Override // com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository
    @Nullable
    public final Object fetchVideo(long videoId, boolean forceRefresh, @NotNull Continuation continuation) {
        // The Object result is whatever safeCall returns for this Continuation, which under
        // Kotlin's suspend convention may be a suspension marker rather than the finished value.
        return DataExtensionsKt.safeCall(new GetVideoStreamLambda(this, videoId, forceRefresh), continuation);
    }

    @Override // com.calvodex.formulae.brightcove_domain.repository.BrightcoveRepository
    @Nullable
    public final Object fetchVideos(@NotNull List videoIds, boolean forceRefresh, @NotNull Continuation continuation) {
        // Same path as fetchVideo, but the lambda captures the whole id list, so safeCall covers
        // the list fetch as one call.
        return DataExtensionsKt.safeCall(new GetVideoStreamListLambda(this, videoIds, forceRefresh), continuation);
    }

}
