/*
 * Converts the driver dashboard response into its entity: names default to "", standing to 0, the
 * win, podium and points counts become text, and the last-race standings are handed to
 * DriverLastRaceStandingMapper through mapList.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.DriverDashboardDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverLastRaceStandingEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverDashboardMapper extends Mapper<DriverDashboardDto, DriverDashboardEntity> {
    @NotNull
    public final DriverLastRaceStandingMapper lastRaceMapper;

    public DriverDashboardMapper(@NotNull DriverLastRaceStandingMapper lastRaceMapper) {
        super();
        this.lastRaceMapper = lastRaceMapper;
    }

    @Override
    @NotNull
    public final DriverDashboardEntity map(@Nullable DriverDashboardDto response) {
        List list;
        // With no response, String.valueOf receives null and the id becomes the text "null" rather
        // than "".
        String id = String.valueOf(response == null ? null : response.getId());
        String driverFirstName = response == null ? null : response.getDriverFirstName();
        if(driverFirstName == null) {
            driverFirstName = "";
        }
        String driverLastName = response == null ? null : response.getDriverLastName();
        if(driverLastName == null) {
            driverLastName = "";
        }
        int driverStanding = response == null ? 0 : response.getDriverStanding();
        // Each count is boxed so that the no-response case can pass null; String.valueOf then
        // yields "null", while a count of 7 yields "7".
        String driverWins = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverWins()));
        String driverPodiums = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverPodiums()));
        String driverPoints = String.valueOf(response == null ? null : Integer.valueOf(response.getDriverPoints()));
        if(response == null) {
            list = null;
        }
        else {
            list = response.getLastRaceStandings();
        }
        // The list, null when there is no response, is passed unchanged to the inherited mapList
        // of the injected mapper.
        List<DriverLastRaceStandingEntity> lastRaceStandings = this.lastRaceMapper.mapList(list);
        return new DriverDashboardEntity(id, driverFirstName, driverLastName, driverStanding, driverWins, driverPodiums, driverPoints, lastRaceStandings);
    }
}
