/*
 * Maps a driver's team block to its entity: the id defaults to "-1" and keys the badge URL built
 * by ServiceUrls, the name defaults to "", and the team colour comes from
 * StatusMapper.mapTeamColor applied to the raw name.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.mapper.StatusMapper;
import com.calvodex.formulae.sports_domain.entity.TeamColor;
import com.calvodex.formulae.teams_drivers_data.response.DriverTeamDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverTeamMapper extends Mapper<DriverTeamDto, DriverTeamEntity> {
    @NotNull
    public final ServiceUrls formatter;
    @NotNull
    public final StatusMapper statsMapper;

    public DriverTeamMapper(@NotNull StatusMapper statsMapper, @NotNull ServiceUrls formatter) {
        super();
        this.statsMapper = statsMapper;
        this.formatter = formatter;
    }

    /**
     * A null response is accepted and maps to id "-1", an empty name and the colour returned for a
     * null name.
     */
    @Override
    @NotNull
    public final DriverTeamEntity map(@Nullable DriverTeamDto response) {
        String teamId = response == null ? null : response.getId();
        if(teamId == null) {
            teamId = "-1";
        }
        String teamName = response == null ? null : response.getName();
        if(teamName == null) {
            teamName = "";
        }
        // toStatus reads response.getName() again, so it gets null for a missing name, not the
        // empty-string default above.
        TeamColor status = StatusMapper.mapTeamColor(response == null ? null : response.getName());
        // The badge URL uses the defaulted id, so a missing team or id still yields a URL built
        // for "-1".
        String teamBadgeUrl = this.formatter.teamBadgeUrl(teamId);
        return new DriverTeamEntity(teamId, teamName, status, teamBadgeUrl);
    }
}
