/*
 * Groups a DriverPositionFormatter with ServiceUrls so both can be passed as one constructor
 * argument. It has no behaviour of its own.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;

import org.jetbrains.annotations.NotNull;

public final class TeamDriverMapperBundle {
    @NotNull
    public final DriverPositionFormatter teamDriverMapper;

    @NotNull
    public final ServiceUrls urlFormatter;

    public TeamDriverMapperBundle(@NotNull final DriverPositionFormatter teamDriverMapper, @NotNull final ServiceUrls urlFormatter) {
        this.teamDriverMapper = teamDriverMapper;
        this.urlFormatter = urlFormatter;
    }
}
