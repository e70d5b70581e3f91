/*
 * Holds the metadata mapper, team mapper and URL service in public final fields set once by the
 * constructor; it does no mapping of its own.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;

import org.jetbrains.annotations.NotNull;

public final class DriverMapperBundle {
    @NotNull
    public final ServiceUrls formatter;
    @NotNull
    public final DriverMetadataMapper metadataMapper;
    @NotNull
    public final DriverTeamMapper teamMapper;

    public DriverMapperBundle(@NotNull DriverMetadataMapper metadataMapper, @NotNull DriverTeamMapper teamMapper, @NotNull ServiceUrls formatter) {
        super();
        this.metadataMapper = metadataMapper;
        this.teamMapper = teamMapper;
        this.formatter = formatter;
    }
}
