package com.calvodex.formulae.teams_drivers_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverWithStatsEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java. Each returns either its Result or the
 * coroutine suspension marker. In the second case the Result arrives later through the
 * continuation.
 */
public interface DriverRepository {
    @Nullable
    Object fetchDriverDetails(@NotNull String driverId, @NotNull String seasonId, @NotNull Continuation<? super Result<DetailedDriverWithStatsEntity>> continuation);

    /**
     * Unlike the other calls, this one takes no driver or season id.
     */
    @Nullable
    Object fetchDriverStandings(@NotNull Continuation<? super Result<DriverListEntity>> continuation);

    @Nullable
    Object fetchDriverSummary(@NotNull String driverId, @NotNull String seasonId, @NotNull Continuation<? super Result<DriverDashboardEntity>> continuation);

    @Nullable
    Object fetchDriverBiography(@NotNull String driverId, @NotNull Continuation<? super Result<DetailedDriverEntity>> continuation);
}
