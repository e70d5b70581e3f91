/*
 * Converts one team's standings DTO, which may be null, into a TeamStandingsEntity. Missing
 * strings become "" and missing numbers become -1. The team colour comes from the team name
 * through StatusMapper.mapTeamColor, and each per-race entry is converted in its original order. A
 * null DTO yields empty strings, -1 numbers, the Unknown brand colours and an empty race list.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.response.TeamRaceStandingsDto;
import com.calvodex.formulae.sports_data.response.TeamStandingsDto;
import com.calvodex.formulae.sports_domain.entity.TeamRaceStandingsEntity;
import com.calvodex.formulae.sports_domain.entity.TeamColor;
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StandingsMapper extends Mapper<TeamStandingsDto, TeamStandingsEntity> {
    @NotNull
    public final StatusMapper statusMapper;

    public StandingsMapper(@NotNull StatusMapper statusMapper) {
        this.statusMapper = statusMapper;
    }

    @Override
    public final TeamStandingsEntity map(TeamStandingsDto data) {
        TeamStandingsDto dto = data;

        String teamId;
        String teamName;
        int teamNumber;
        int points;
        TeamColor statusColors;
        List<TeamRaceStandingsEntity> raceStandings;

        teamId = dto == null || dto.teamId == null ? "" : dto.teamId;
        teamName = dto == null || dto.teamName == null ? "" : dto.teamName;
        teamNumber = dto != null && dto.teamPoints != null ? dto.teamPoints : -1;
        points = dto != null && dto.teamPosition != null ? dto.teamPosition : -1;
        // The colour lookup uses the raw team name rather than the "" default, so a missing name
        // ends at the Unknown brand colours.
        statusColors = StatusMapper.mapTeamColor(dto != null ? dto.teamName : null);

        List<TeamRaceStandingsDto> raceDtos = dto != null ? dto.teamRaceStandings : null;
        if (raceDtos != null) {
            // Presized to the DTO list and filled in the same order; each entry is dereferenced
            // directly, so entries must not be null, while null fields inside an entry become ""
            // or -1.
            ArrayList<TeamRaceStandingsEntity> list = new ArrayList<>(raceDtos.size());
            for (TeamRaceStandingsDto raceDto : raceDtos) {
                String flagUrl = raceDto.raceCountry == null ? "" : raceDto.raceCountry;

                int totalPoints = raceDto.racePoints != null ? raceDto.racePoints : -1;

                int rank = raceDto.raceSequence != null ? raceDto.raceSequence : -1;

                TeamRaceStandingsEntity entity = new TeamRaceStandingsEntity(flagUrl, totalPoints, rank);
                list.add(entity);
            }
            raceStandings = list;
        } else {
            raceStandings = CollectionsKt.emptyList();
        }
        return new TeamStandingsEntity(teamId, teamName, teamNumber, points, statusColors, raceStandings);
    }

}
