/*
 * Holds what TeamListMapper needs per team: the TeamDriverMapper maps each team's drivers, and
 * ServiceUrls supplies the static-files base and the team badge URLs. A StatusMapper travels with
 * them as one constructor argument.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.sports_data.mapper.StatusMapper;

import org.jetbrains.annotations.NotNull;

public final class TeamListMapperDependencies {
    @NotNull
    public final TeamDriverMapper teamDriverMapper;

    @NotNull
    public final ServiceUrls urlFormatter;

    @NotNull
    public final StatusMapper sportsTeamMapper;

    public TeamListMapperDependencies(@NotNull final TeamDriverMapper teamDriverMapper, @NotNull final ServiceUrls urlFormatter, @NotNull final StatusMapper sportsTeamMapper) {
        this.teamDriverMapper = teamDriverMapper;
        this.urlFormatter = urlFormatter;
        this.sportsTeamMapper = sportsTeamMapper;
    }
}
