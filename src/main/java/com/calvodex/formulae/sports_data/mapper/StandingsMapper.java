package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.response.TeamRaceStandingsDto;
import com.calvodex.formulae.sports_data.response.TeamStandingsDto;
import com.calvodex.formulae.sports_domain.entity.TeamRaceStandingsEntity;
import com.calvodex.formulae.sports_domain.entity.TeamColor;
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.b0;
import kotlin.collections.t;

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
        teamNumber = dto != null && dto.teamNumber != null ? dto.teamNumber : -1;
        points = dto != null && dto.points != null ? dto.points : -1;
        statusColors = StatusMapper.mapTeamColor(dto != null ? dto.teamName : null);

        List<TeamRaceStandingsDto> raceDtos = dto != null ? dto.races : null;
        if (raceDtos != null) {
            ArrayList<TeamRaceStandingsEntity> list = new ArrayList<>(t.n(raceDtos, 10));
            for (TeamRaceStandingsDto raceDto : raceDtos) {
                String flagUrl = raceDto.flagUrl == null ? "" : raceDto.flagUrl;

                int totalPoints = raceDto.totalPoints != null ? raceDto.totalPoints : -1;

                int rank = raceDto.rank != null ? raceDto.rank : -1;

                TeamRaceStandingsEntity entity = new TeamRaceStandingsEntity(flagUrl, totalPoints, rank);
                list.add(entity);
            }
            raceStandings = list;
        } else {
            raceStandings = b0.a_4;
        }
        return new TeamStandingsEntity(teamId, teamName, teamNumber, points, statusColors, raceStandings);
    }

}
