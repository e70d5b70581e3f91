/*
 * Turns a team-list response into a TeamListEntity holding page info, teams and championship. Each
 * non-null team is mapped in response order. Its drivers go through the TeamDriverMapper, missing
 * text becomes "-1" or "", and missing counts become 0. The badge URL, colour and car image URL
 * are derived from the team id, the team name and the first driver. Unlike the driver list, teams
 * are not sorted.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.entity.PageInfoEntity;
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper;
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper;
import com.calvodex.formulae.sports_data.mapper.StatusMapper;
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity;
import com.calvodex.formulae.sports_domain.entity.TeamColor;
import com.calvodex.formulae.teams_drivers_data.response.TeamDto;
import com.calvodex.formulae.teams_drivers_data.response.TeamListDto;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamListMapper extends Mapper<TeamListDto, TeamListEntity> {
    @NotNull
    public final PageInfoMapper pageInfoMapper;
    @NotNull
    public final TeamListMapperDependencies teamMapperDependencies;
    @NotNull
    public final ChampionshipMapper championshipMapper;

    public TeamListMapper(@NotNull final PageInfoMapper pageInfoMapper,
                          @NotNull final TeamListMapperDependencies teamMapperDependencies,
                          @NotNull final ChampionshipMapper championshipMapper) {
        this.pageInfoMapper = pageInfoMapper;
        this.teamMapperDependencies = teamMapperDependencies;
        this.championshipMapper = championshipMapper;
    }

    @NotNull
    @Override
    public TeamListEntity map(@Nullable final TeamListDto response) {
        PageInfoEntity pageInfo = PageInfoMapper.mapPageInfo(response != null ? response.getPageInfoMetadata() : null);
        List<TeamDto> teamDtos = response != null ? response.getTeams() : null;
        // Read once, before the loop, because every team's car image path embeds it.
        String championshipId = response != null && response.getChampionship() != null ? response.getChampionship().id : null;
        List<TeamEntity> teams;
        if (teamDtos != null) {
            // Null teams are dropped, so the output can be shorter than the response list. The
            // remaining teams keep their order.
            List<TeamDto> nonNullTeams = CollectionsKt.filterNotNull(teamDtos);
            ArrayList<TeamEntity> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonNullTeams, 10));
            for (TeamDto team : nonNullTeams) {
                // Drivers are mapped first because the car image below is keyed on the first of
                // them.
                List<TeamDriverEntity> drivers =
                        teamMapperDependencies.teamDriverMapper.mapList(team != null ? team.getTeamDrivers() : null);
                // A missing id becomes "-1" and is still passed to teamBadgeUrl, so such a team
                // gets the badge URL for "-1".
                String id = team == null || team.getTeamId() == null ? "-1" : team.getTeamId();
                String name = team == null || team.getTeamName() == null ? "" : team.getTeamName();
                // A null count becomes 0, so a team with no podium data looks the same as one with
                // zero podiums.
                int podiums = team != null && team.getTeamPodiums() != null ? team.getTeamPodiums() : 0;
                int raceStarts = team != null && team.getTeamRaceStarts() != null ? team.getTeamRaceStarts() : 0;
                int wins = team != null && team.getTeamWins() != null ? team.getTeamWins() : 0;
                String logoUrl = teamMapperDependencies.urlFormatter.teamBadgeUrl(id);
                // The colour is chosen from the team name rather than the id. A team without a
                // name passes the empty default.
                TeamColor color = StatusMapper.mapTeamColor(name);
                // With no drivers, firstDriverId is "", and for championship "abc" the path ends
                // in "cars/abc/.png".
                TeamDriverEntity firstDriver = CollectionsKt.firstOrNull(drivers);
                String firstDriverId = firstDriver == null ? "" : firstDriver.getId();
                // For championship "abc" and driver "12" this gives staticFilesUrl() + "cars/abc/12.png".
                // A missing championship gives "cars//12.png", since "" is used here, not "-1".
                String carImageUrl = new StringBuilder().append(teamMapperDependencies.urlFormatter.staticFilesUrl())
                        .append("cars/").append(championshipId == null ? "" : championshipId)
                        .append('/').append(firstDriverId).append(".png").toString();
                mapped.add(new TeamEntity(id, name, drivers, podiums, raceStarts, wins, logoUrl, color, carImageUrl));
            }
            teams = mapped;
        } else {
            // A response without a team list gives an empty list, never null.
            teams = (List) CollectionsKt.emptyList();
        }
        ChampionshipEntity championship = ChampionshipMapper.mapChampionship(response != null ? response.getChampionship() : null);

        return new TeamListEntity(pageInfo, teams, championship);
    }
}
