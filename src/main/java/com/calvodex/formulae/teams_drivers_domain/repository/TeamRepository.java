package com.calvodex.formulae.teams_drivers_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamWithStatsEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These use the same suspend-function shape as DriverRepository. The Object returned is either the
 * Result or the suspension marker, and in the second case the continuation is resumed later.
 */
public interface TeamRepository {
    @Nullable
    Object fetchTeamDetails(@NotNull String teamId, @NotNull String seasonId, @NotNull Continuation<? super Result<DetailedTeamWithStatsEntity>> continuation);

    @Nullable
    Object fetchTeamStandings(@NotNull String teamId, @NotNull String seasonId, @NotNull Continuation<? super Result<TeamDashboardEntity>> continuation);

    @Nullable
    Object fetchTeamSummary(@NotNull String teamId, @NotNull Continuation<? super Result<DetailedTeamEntity>> continuation);

    /**
     * This is the only call here that needs neither a team id nor a season id.
     */
    @Nullable
    Object fetchTeamList(@NotNull Continuation<? super Result<TeamListEntity>> continuation);
}
