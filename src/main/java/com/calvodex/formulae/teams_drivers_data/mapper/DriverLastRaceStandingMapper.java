/*
 * Maps one last-race result to its display entity by turning the numeric fields into text: race
 * sequence 3 becomes "R3", finish position 1 becomes "P1", and grid, points and championship
 * position become plain number text. Location and date default to "".
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.DriverLastRaceStandingDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity;

import org.jetbrains.annotations.NotNull;

public final class DriverLastRaceStandingMapper extends Mapper {
    public static final class Companion {
    }

    @NotNull
    public static final Companion Companion;
    @NotNull
    public final DriverPositionFormatter positionFormatter;

    static {
        Companion = new Companion();
    }

    public DriverLastRaceStandingMapper(@NotNull DriverPositionFormatter positionFormatter) {
        super();
        this.positionFormatter = positionFormatter;
    }

    /**
     * The argument is cast to DriverLastRaceStandingDto, so any other type throws
     * ClassCastException; null is accepted.
     */
    @Override
    public final Object map(Object object) {
        DriverLastRaceStandingDto response = (DriverLastRaceStandingDto) object;
        // Race label such as "R3"
        String raceSequence = new StringBuilder().append('R').append(response == null ? null : Integer.valueOf(response.getRaceSequence())).toString();
        String raceLocation = response == null ? null : response.getRaceLocation();
        if(raceLocation == null) {
            raceLocation = "";
        }
        String raceDate = response == null ? null : response.getRaceDate();
        if(raceDate == null) {
            raceDate = "";
        }
        // Each number is boxed so that a missing response can pass null, which String.valueOf and
        // the string joins render as "null"; the labels then read "Rnull" and "Pnull".
        String gridPosition = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverGridPosition()));
        Integer finishPosition = response == null ? null : Integer.valueOf(response.getDriverFinishPosition());
        // Finishing position such as "P1"
        String finishPositionLabel = "P" + finishPosition;
        String points = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverPoints()));
        String championshipPosition = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverChampionshipPosition()));
        // The entity takes seven positional Strings, so the argument order here alone decides
        // which text lands in which field.
        return new DriverLastRaceStandingEntity(raceSequence, raceLocation, raceDate, gridPosition, finishPositionLabel, points, championshipPosition);
    }
}
