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
        // Concatenation and String.valueOf turn a missing value into the text "null": a null
        // raceSequence gives "Rnull", and 5 gives "R5". Only raceDate falls back to "".
        return new TeamLastRaceStandingEntity(
                "R" + (response != null ? response.raceSequence : null),
                String.valueOf(response != null ? response.raceLocation : null),
                response != null && response.raceDate != null ? response.raceDate : "",
                String.valueOf(response != null ? response.teamFinishPosition : null),
                String.valueOf(response != null ? response.teamPoints : null),
                String.valueOf(response != null ? response.teamChampionshipPosition : null)
        );
    }

    public static final class Companion {
    }
}
