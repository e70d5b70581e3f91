/*
 * Converts a driver's career statistics response into a DriverStats value of nineteen ints. The
 * static map does the work, and the generic map override casts its argument and forwards to it, so
 * both routes give the same result. The class keeps no fields, so nothing carries over between
 * calls.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.DriverStatsDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverStats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverStatsMapper extends Mapper {
    // Every missing statistic is mapped to 0
    @NotNull
    public static DriverStats map(@Nullable DriverStatsDto response) {
        // Each statistic is read as a boxed Integer and then unboxed with a fallback, for example
        // wins 5 with podiums absent gives winsValue 5 and podiumsValue 0; a null response takes
        // the fallback for every field.
        Integer bestChampionshipNo = response == null ? null : response.getBestChampionshipNo();
        int bestChampionshipNoValue = bestChampionshipNo == null ? 0 : bestChampionshipNo.intValue();
        Integer bestChampionshipPosition = response == null ? null : response.getBestChampionshipPosition();
        int bestChampionshipPositionValue = bestChampionshipPosition == null ? 0 : bestChampionshipPosition.intValue();
        Integer bestGridNo = response == null ? null : response.getBestGridNo();
        int bestGridNoValue = bestGridNo == null ? 0 : bestGridNo.intValue();
        Integer bestGridPosition = response == null ? null : response.getBestGridPosition();
        int bestGridPositionValue = bestGridPosition == null ? 0 : bestGridPosition.intValue();
        Integer bestRaceNo = response == null ? null : response.getBestRaceNo();
        int bestRaceNoValue = bestRaceNo == null ? 0 : bestRaceNo.intValue();
        Integer bestRacePosition = response == null ? null : response.getBestRacePosition();
        int bestRacePositionValue = bestRacePosition == null ? 0 : bestRacePosition.intValue();
        // Because the fallback is 0, a stat that was missing and one reported as zero produce
        // identical DriverStats values.
        Integer championships = response == null ? null : response.getChampionships();
        int championshipsValue = championships == null ? 0 : championships.intValue();
        Integer fastestLaps = response == null ? null : response.getFastestLaps();
        int fastestLapsValue = fastestLaps == null ? 0 : fastestLaps.intValue();
        Integer frontRows = response == null ? null : response.getFrontRows();
        int frontRowsValue = frontRows == null ? 0 : frontRows.intValue();
        // Distance and lap totals are plain ints like the rest, passed on without any scaling.
        Integer ledKm = response == null ? null : response.getLedKm();
        int ledKmValue = ledKm == null ? 0 : ledKm.intValue();
        Integer ledLaps = response == null ? null : response.getLedLaps();
        int ledLapsValue = ledLaps == null ? 0 : ledLaps.intValue();
        Integer ledRaces = response == null ? null : response.getLedRaces();
        int ledRacesValue = ledRaces == null ? 0 : ledRaces.intValue();
        Integer podiums = response == null ? null : response.getPodiums();
        int podiumsValue = podiums == null ? 0 : podiums.intValue();
        Integer points = response == null ? null : response.getPoints();
        int pointsValue = points == null ? 0 : points.intValue();
        Integer poles = response == null ? null : response.getPoles();
        int polesValue = poles == null ? 0 : poles.intValue();
        Integer raceStarts = response == null ? null : response.getRaceStarts();
        int raceStartsValue = raceStarts == null ? 0 : raceStarts.intValue();
        Integer racedKm = response == null ? null : response.getRacedKm();
        int racedKmValue = racedKm == null ? 0 : racedKm.intValue();
        Integer racedLaps = response == null ? null : response.getRacedLaps();
        int racedLapsValue = racedLaps == null ? 0 : racedLaps.intValue();
        Integer wins = response == null ? null : response.getWins();
        int winsValue = wins == null ? 0 : wins.intValue();
        // DriverStats takes its nineteen ints positionally, in the same order as the reads above;
        // swapping two arguments still compiles and silently exchanges the values.
        return new DriverStats(bestChampionshipNoValue, bestChampionshipPositionValue, bestGridNoValue, bestGridPositionValue, bestRaceNoValue, bestRacePositionValue, championshipsValue, fastestLapsValue, frontRowsValue, ledKmValue, ledLapsValue, ledRacesValue, podiumsValue, pointsValue, polesValue, raceStartsValue, racedKmValue, racedLapsValue, winsValue);
    }

    /**
     * The cast makes the call resolve to the static map(DriverStatsDto) overload instead of this
     * map(Object); without it the method would call itself. A null argument casts fine and yields
     * all zeros.
     */
    @Override
    public final Object map(Object object) {
        return map(((DriverStatsDto)object));
    }
}
