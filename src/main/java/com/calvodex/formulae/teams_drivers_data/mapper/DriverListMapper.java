/*
 * Turns a driver-list response into a DriverListEntity holding page info, drivers and
 * championship. The championship id is read first because every driver's image URLs are built from
 * it. Each non-null driver is then mapped field by field, with missing text replaced by "" or
 * "-1", and its social networks and team passed to other mappers. The finished list is sorted by
 * last name before the entity is built. A null response still returns an entity, with an empty
 * driver list.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.entity.PageInfoEntity;
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper;
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper;
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity;
import com.calvodex.formulae.teams_drivers_data.response.DriverDto;
import com.calvodex.formulae.teams_drivers_data.response.DriverListDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverListMapper extends Mapper<DriverListDto, DriverListEntity> {
    @NotNull
    public final PageInfoMapper pageInfoMapper;
    @NotNull
    public final DriverMapperBundle driverMapper;
    @NotNull
    public final ChampionshipMapper championshipMapper;

    public DriverListMapper(@NotNull final PageInfoMapper pageInfoMapper,
                            @NotNull final DriverMapperBundle driverMapper,
                            @NotNull final ChampionshipMapper championshipMapper) {
        this.pageInfoMapper = pageInfoMapper;
        this.driverMapper = driverMapper;
        this.championshipMapper = championshipMapper;
    }

    @NotNull
    @Override
    public DriverListEntity map(@Nullable final DriverListDto response) {
        PageInfoEntity pageInfo = PageInfoMapper.mapPageInfo(response != null ? response.getPageInfoMetadataDto() : null);
        // Read once, before the loop, because each driver's image and asset URLs use it. A missing
        // response or championship leaves it null, and the URL calls below then pass "-1" instead.
        String championshipId = response != null && response.getChampionship() != null ? response.getChampionship().id : null;
        List<DriverDto> driverDtos = response != null ? response.getDrivers() : null;
        List<DriverEntity> drivers;
        if (driverDtos != null) {
            // Null entries are dropped before mapping, so the result can be shorter than the
            // response list. The ArrayList is sized to the filtered count.
            List<DriverDto> nonNullDrivers = CollectionsKt.filterNotNull(driverDtos);
            ArrayList<DriverEntity> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonNullDrivers, 10));
            for (DriverDto driver : nonNullDrivers) {
                // A missing id becomes "-1", and that same value goes into both image URLs, so
                // such a driver gets URLs naming driver "-1".
                String id = driver == null || driver.getId() == null ? "-1" : driver.getId();
                String firstName = driver == null || driver.getDriverFirstName() == null ? "" : driver.getDriverFirstName();
                String lastName = driver == null || driver.getDriverLastName() == null ? "" : driver.getDriverLastName();
                String tla = driver != null ? driver.getDriverTla() : null;
                if (tla == null) {
                    tla = "";
                }
                DriverSocialNetworksEntity socialNetworks =
                        DriverMetadataMapper.toMetadata(driver != null ? driver.getSocialNetworks() : null);
                DriverTeamEntity team = driverMapper.teamMapper.map(driver != null ? driver.getTeam() : null);
                // Default size (small) and side (right).
                String imageUrl = driverMapper.formatter.driverImageUrl(
                        championshipId == null ? "-1" : championshipId, false, id, true);
                // Takes the same championship and driver id as the image URL above, with both
                // boolean flags inverted.
                String assetUrl = driverMapper.formatter.driverImageUrl(
                        championshipId == null ? "-1" : championshipId, true, id, false);
                String number = driver == null || driver.getDriverNumber() == null ? "" : driver.getDriverNumber();
                mapped.add(new DriverEntity(id, firstName, lastName, tla, number, imageUrl, assetUrl,
                        socialNetworks, team));
            }
            drivers = mapped;
        } else {
            // A response with no driver list maps to an empty list rather than null, so the sort
            // below and callers always receive a list.
            drivers = (List) CollectionsKt.emptyList();
        }
        // Sorting runs after mapping, on the entity last names, so a missing name, defaulted to
        // "", sorts ahead of real names. For last names "B" and "A" the result is A, then B.
        drivers = CollectionsKt.sortedWith(drivers, new DriverComparator<>());
        ChampionshipEntity championship = ChampionshipMapper.mapChampionship(response != null ? response.getChampionship() : null);

        return new DriverListEntity(pageInfo, drivers, championship);
    }
}
