/*
 * Maps one driver entry of a team response to a TeamDriverEntity. TeamListMapper applies it to
 * each team's driver list through mapList.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.TeamDriverDto;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamDriverMapper extends Mapper<TeamDriverDto, TeamDriverEntity> {
    @NotNull
    @Override
    public TeamDriverEntity map(@Nullable final TeamDriverDto response) {
        // Each of the six fields falls back to "" when the response or that field is null, so no
        // null is passed. A missing id is "" here, not "-1" as in DriverListMapper, and
        // TeamListMapper builds its car image path from this id.
        return new TeamDriverEntity(
                response != null && response.getDriverId() != null ? response.getDriverId() : "",
                response != null && response.getDriverCountry() != null ? response.getDriverCountry() : "",
                response != null && response.getDriverFirstName() != null ? response.getDriverFirstName() : "",
                response != null && response.getDriverLastName() != null ? response.getDriverLastName() : "",
                response != null && response.getDriverNumber() != null ? response.getDriverNumber() : "",
                response != null && response.getDriverNationality() != null ? response.getDriverNationality() : ""
        );
    }
}
