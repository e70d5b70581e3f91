/*
 * Converts a team statistics response into a TeamStats value of nineteen numbers (bests, totals
 * and distances), passed in the order the TeamStats constructor takes them. The static toTeamStats
 * does the work and the Mapper override only delegates to it, so both give the same result for the
 * same input.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.TeamStatsDto;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamStats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamStatsMapper extends Mapper<TeamStatsDto, TeamStats> {
    /**
     * Static, so it can be called without a mapper instance. A null response or any null field
     * yields 0 in that position, so a null response gives all nineteen values as 0, and 0 also
     * stands for missing data. The arguments are positional, so adding or reordering a TeamStats
     * field means editing this call to match.
     */
    @NotNull
    public static TeamStats toTeamStats(@Nullable final TeamStatsDto response) {
        return new TeamStats(response != null && response.getBestChampionshipNo() != null ? response.getBestChampionshipNo(): 0,
                response != null && response.getBestChampionshipPosition() != null ? response.getBestChampionshipPosition(): 0,
                response != null && response.getBestGridNo() != null ? response.getBestGridNo(): 0,
                response != null && response.getBestGridPosition() != null ? response.getBestGridPosition(): 0,
                response != null && response.getBestRaceNo() != null ? response.getBestRaceNo(): 0,
                response != null && response.getBestRacePosition() != null ? response.getBestRacePosition(): 0,
                response != null && response.getChampionships() != null ? response.getChampionships(): 0,
                response != null && response.getFastestLaps() != null ? response.getFastestLaps(): 0,
                response != null && response.getFrontRows() != null ? response.getFrontRows(): 0,
                response != null && response.getLedKm() != null ? response.getLedKm(): 0,
                response != null && response.getLedLaps() != null ? response.getLedLaps(): 0,
                response != null && response.getLedRaces() != null ? response.getLedRaces(): 0,
                response != null && response.getPodiums() != null ? response.getPodiums(): 0,
                response != null && response.getPoints() != null ? response.getPoints(): 0,
                response != null && response.getPoles() != null ? response.getPoles(): 0,
                response != null && response.getRaceStarts() != null ? response.getRaceStarts(): 0,
                response != null && response.getRacedKm() != null ? response.getRacedKm(): 0,
                response != null && response.getRacedLaps() != null ? response.getRacedLaps(): 0,
                response != null && response.getWins() != null ? response.getWins(): 0 );
    }

    /**
     * Lets TeamStatsMapper be used wherever a Mapper of this DTO and entity pair is expected,
     * including the list mapping inherited from Mapper.
     */
    @NotNull
    @Override
    public TeamStats map(@Nullable final TeamStatsDto response) {
        return toTeamStats(response);
    }
}
