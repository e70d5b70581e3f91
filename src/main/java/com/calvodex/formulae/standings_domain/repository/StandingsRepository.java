package com.calvodex.formulae.standings_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity;
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity;
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a suspend call that either returns its Result directly or returns the coroutine
 * suspension marker, so the return type is a nullable Object.
 */
public interface StandingsRepository {
    /**
     * Resolves to StandingsRaceEntity items; each signature below names its own element type,
     * whatever the method name says.
     */
    @Nullable
    Object getDriverStandings(@NotNull Continuation<? super Result<? extends List<StandingsRaceEntity>>> $completion);

    @Nullable
    Object getTeamStandings(@NotNull Continuation<? super Result<? extends List<DriverStandingsEntity>>> $completion);

    @Nullable
    Object getRaceStandings(@NotNull Continuation<? super Result<? extends List<TeamStandingsEntity>>> $completion);
}
