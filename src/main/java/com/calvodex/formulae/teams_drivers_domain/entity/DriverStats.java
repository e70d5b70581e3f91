/*
 * Immutable value holding a driver's career figures as nineteen int fields, set once through the
 * constructor and never changed afterwards. equals and hashCode both use every field, so two
 * instances with equal numbers behave as the same key in a hash map or set. toString prints each
 * field in declaration order.
 */
package com.calvodex.formulae.teams_drivers_domain.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverStats {
    public final int bestChampionshipNo;
    public final int bestChampionshipPosition;
    public final int bestGridNo;
    public final int bestGridPosition;
    public final int bestRaceNo;
    public final int bestRacePosition;
    public final int championships;
    public final int fastestLaps;
    public final int frontRows;
    public final int ledKm;
    public final int ledLaps;
    public final int ledRaces;
    public final int podiums;
    public final int points;
    public final int poles;
    public final int raceStarts;
    public final int racedKm;
    public final int racedLaps;
    public final int wins;

    /**
     * Takes all nineteen values by position, in the same order as the fields. Every parameter is
     * int, so swapping two arguments still compiles and callers must keep the order exactly. No
     * range checks are made, so zero or negative values are kept as given.
     */
    public DriverStats(int bestChampionshipNo, int bestChampionshipPosition, int bestGridNo, int bestGridPosition, int bestRaceNo, int bestRacePosition, int championships, int fastestLaps, int frontRows, int ledKm, int ledLaps, int ledRaces, int podiums, int points, int poles, int raceStarts, int racedKm, int racedLaps, int wins) {
        this.bestChampionshipNo = bestChampionshipNo;
        this.bestChampionshipPosition = bestChampionshipPosition;
        this.bestGridNo = bestGridNo;
        this.bestGridPosition = bestGridPosition;
        this.bestRaceNo = bestRaceNo;
        this.bestRacePosition = bestRacePosition;
        this.championships = championships;
        this.fastestLaps = fastestLaps;
        this.frontRows = frontRows;
        this.ledKm = ledKm;
        this.ledLaps = ledLaps;
        this.ledRaces = ledRaces;
        this.podiums = podiums;
        this.points = points;
        this.poles = poles;
        this.raceStarts = raceStarts;
        this.racedKm = racedKm;
        this.racedLaps = racedLaps;
        this.wins = wins;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false. The class is
        // final, so no subclass can make equality asymmetric.
        if (!(obj instanceof DriverStats)) {
            return false;
        }
        DriverStats driverStats = (DriverStats) obj;
        // All nineteen fields must match. A difference in any one, such as wins 3 against 4, makes
        // the objects unequal.
        return this.bestChampionshipNo == driverStats.bestChampionshipNo && this.bestChampionshipPosition == driverStats.bestChampionshipPosition && this.bestGridNo == driverStats.bestGridNo && this.bestGridPosition == driverStats.bestGridPosition && this.bestRaceNo == driverStats.bestRaceNo && this.bestRacePosition == driverStats.bestRacePosition && this.championships == driverStats.championships && this.fastestLaps == driverStats.fastestLaps && this.frontRows == driverStats.frontRows && this.ledKm == driverStats.ledKm && this.ledLaps == driverStats.ledLaps && this.ledRaces == driverStats.ledRaces && this.podiums == driverStats.podiums && this.points == driverStats.points && this.poles == driverStats.poles && this.raceStarts == driverStats.raceStarts && this.racedKm == driverStats.racedKm && this.racedLaps == driverStats.racedLaps && this.wins == driverStats.wins;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and adds wins last, using the
        // same fields as equals so equal objects hash alike. For example, with every field 0
        // except racedLaps = 1 the result is 31, and with only wins = 1 it is 1. Earlier fields
        // are multiplied by high powers of 31, and int overflow wraps silently, which does not
        // harm hashing.
        return Integer.hashCode(this.wins) + (((((((((((((((((Integer.hashCode(this.bestChampionshipNo) * 31 + Integer.hashCode(this.bestChampionshipPosition)) * 31 + Integer.hashCode(this.bestGridNo)) * 31 + Integer.hashCode(this.bestGridPosition)) * 31 + Integer.hashCode(this.bestRaceNo)) * 31 + Integer.hashCode(this.bestRacePosition)) * 31 + Integer.hashCode(this.championships)) * 31 + Integer.hashCode(this.fastestLaps)) * 31 + Integer.hashCode(this.frontRows)) * 31 + Integer.hashCode(this.ledKm)) * 31 + Integer.hashCode(this.ledLaps)) * 31 + Integer.hashCode(this.ledRaces)) * 31 + Integer.hashCode(this.podiums)) * 31 + Integer.hashCode(this.points)) * 31 + Integer.hashCode(this.poles)) * 31 + Integer.hashCode(this.raceStarts)) * 31 + Integer.hashCode(this.racedKm)) * 31 + Integer.hashCode(this.racedLaps)) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        // Builds text of the form DriverStatsEntity(bestChampionshipNo=1, ..., wins=5), with one
        // name=value pair per field in declaration order. The prefix is a fixed literal, so
        // renaming the class does not change the output.
        StringBuilder builder = new StringBuilder("DriverStatsEntity(bestChampionshipNo=");
        builder.append(this.bestChampionshipNo);
        builder.append(", bestChampionshipPosition=");
        builder.append(this.bestChampionshipPosition);
        builder.append(", bestGridNo=");
        builder.append(this.bestGridNo);
        builder.append(", bestGridPosition=");
        builder.append(this.bestGridPosition);
        builder.append(", bestRaceNo=");
        builder.append(this.bestRaceNo);
        builder.append(", bestRacePosition=");
        builder.append(this.bestRacePosition);
        builder.append(", championships=");
        builder.append(this.championships);
        builder.append(", fastestLaps=");
        builder.append(this.fastestLaps);
        builder.append(", frontRows=");
        builder.append(this.frontRows);
        builder.append(", ledKm=");
        builder.append(this.ledKm);
        builder.append(", ledLaps=");
        builder.append(this.ledLaps);
        builder.append(", ledRaces=");
        builder.append(this.ledRaces);
        builder.append(", podiums=");
        builder.append(this.podiums);
        builder.append(", points=");
        builder.append(this.points);
        builder.append(", poles=");
        builder.append(this.poles);
        builder.append(", raceStarts=");
        builder.append(this.raceStarts);
        builder.append(", racedKm=");
        builder.append(this.racedKm);
        builder.append(", racedLaps=");
        builder.append(this.racedLaps);
        builder.append(", wins=");
        return builder.append(this.wins).append(')').toString();
    }
}
