package com.calvodex.formulae.live_hub_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveHubRepository {
    /**
     * Suspending fetch as seen from Java: the return value is either the Result or Kotlin's
     * suspended marker, and in the suspended case the continuation is resumed later.
     */
    @Nullable
    Object fetchLiveHub(@NotNull String raceKey, @NotNull Continuation<? super Result<LiveHubRaceEntity>> continuation);

}
