/*
 * Maps one team's last-race result into a TeamLastRaceStandingEntity in which every value is
 * display text, including numeric positions and points.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.TeamLastRaceStandingDto;
import com.calvodex.formulae.teams_drivers_domain.entity.TeamLastRaceStandingEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamLastRaceStandingMapper extends Mapper<TeamLastRaceStandingDto, TeamLastRaceStandingEntity> {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    @Override
    public TeamLastRaceStandingEntity map(@Nullable final TeamLastRaceStandingDto response) {
        // Numbers are turned into text by concatenation or String.valueOf: race sequence 3 becomes
        // "R3", and finish position 2 becomes "2". Only the race date has an explicit "" fallback.
        return new TeamLastRaceStandingEntity(
                "R" + (response != null ? response.getRaceSequence() : null),
                String.valueOf(response != null ? response.getRaceLocation() : null),
                response != null && response.getRaceDate() != null ? response.getRaceDate() : "",
                String.valueOf(response != null ? response.getTeamFinishPosition() : null),
                String.valueOf(response != null ? response.getTeamPoints() : null),
                String.valueOf(response != null ? response.getTeamChampionshipPosition() : null)
        );
    }

    public static final class Companion {
    }
}
