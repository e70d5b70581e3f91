/*
 * Groups the last-race standing mapper with the team driver bundle so both can be injected as one
 * constructor argument. It has no behaviour of its own.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import org.jetbrains.annotations.NotNull;

public final class TeamMapperBundle {
    @NotNull
    public final TeamLastRaceStandingMapper lastRaceStandingMapper;

    @NotNull
    public final TeamDriverMapperBundle teamDriverMapperBundle;

    public TeamMapperBundle(@NotNull final TeamLastRaceStandingMapper lastRaceStandingMapper, @NotNull final TeamDriverMapperBundle teamDriverBundle) {
        this.lastRaceStandingMapper = lastRaceStandingMapper;
        this.teamDriverMapperBundle = teamDriverBundle;
    }
}
