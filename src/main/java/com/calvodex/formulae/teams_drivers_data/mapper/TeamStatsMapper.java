package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.TeamStatsDto;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamStats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamStatsMapper extends Mapper<TeamStatsDto, TeamStats> {
    @NotNull
    public static TeamStats toTeamStats(@Nullable final TeamStatsDto response) {
        // Arguments are positional and must follow the TeamStats constructor order: best-result
        // number and position pairs first, then totals.
        return new TeamStats(response != null && response.bestChampionshipNo != null ? response.bestChampionshipNo: 0,
                response != null && response.bestChampionshipPosition != null ? response.bestChampionshipPosition: 0,
                response != null && response.bestGridNo != null ? response.bestGridNo: 0,
                response != null && response.bestGridPosition != null ? response.bestGridPosition: 0,
                response != null && response.bestRaceNo != null ? response.bestRaceNo: 0,
                response != null && response.bestRacePosition != null ? response.bestRacePosition: 0,
                response != null && response.championships != null ? response.championships: 0,
                response != null && response.fastestLaps != null ? response.fastestLaps: 0,
                response != null && response.frontRows != null ? response.frontRows: 0,
                response != null && response.ledKm != null ? response.ledKm: 0,
                response != null && response.ledLaps != null ? response.ledLaps: 0,
                response != null && response.ledRaces != null ? response.ledRaces: 0,
                response != null && response.podiums != null ? response.podiums: 0,
                response != null && response.points != null ? response.points: 0,
                response != null && response.poles != null ? response.poles: 0,
                response != null && response.raceStarts != null ? response.raceStarts: 0,
                response != null && response.racedKm != null ? response.racedKm: 0,
                response != null && response.racedLaps != null ? response.racedLaps: 0,
                response != null && response.wins != null ? response.wins: 0 );
    }

    @NotNull
    @Override
    public TeamStats map(@Nullable final TeamStatsDto response) {
        return toTeamStats(response);
    }
}
