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
        // Every field falls back to "", and a null response gives six empty strings. Argument
        // order is id, country, first name, last name, number, nationality.
        return new TeamDriverEntity(
                response != null && response.driverId != null ? response.driverId : "",
                response != null && response.driverCountry != null ? response.driverCountry : "",
                response != null && response.driverFirstName != null ? response.driverFirstName : "",
                response != null && response.driverLastName != null ? response.driverLastName : "",
                response != null && response.driverNumber != null ? response.driverNumber : "",
                response != null && response.driverNationality != null ? response.driverNationality : ""
        );
    }
}
