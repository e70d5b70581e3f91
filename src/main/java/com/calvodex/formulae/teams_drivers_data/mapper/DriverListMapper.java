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
        PageInfoEntity pageInfo = pageInfoMapper.toPageInfo(response != null ? response.pageInfo : null);
        // Stays null when the response or its championship is missing; both driver URL calls below
        // then use "-1" instead.
        String championshipId = response != null && response.championship != null ? response.championship.id : null;
        List<DriverDto> driverDtos = response != null ? response.drivers : null;
        List<DriverEntity> drivers;
        if (driverDtos != null) {
            // Null entries are dropped before mapping, so the result can be shorter than the
            // response list.
            List<DriverDto> nonNullDrivers = CollectionsKt.filterNotNull(driverDtos);
            // The argument is a collection, so its size sizes the list; 10 applies only to
            // non-collection iterables.
            ArrayList<DriverEntity> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonNullDrivers, 10));
            for (DriverDto driver : nonNullDrivers) {
                // A missing id becomes "-1", and that value is also used to build both image URLs.
                String id = driver == null || driver.id == null ? "-1" : driver.id;
                String firstName = driver == null || driver.firstName == null ? "" : driver.firstName;
                String lastName = driver == null || driver.lastName == null ? "" : driver.lastName;
                String country = driver != null ? driver.country : null;
                if (country == null) {
                    country = "";
                }
                DriverSocialNetworksEntity socialNetworks =
                        DriverMetadataMapper.toSocialNetworks(driver != null ? driver.metadata : null);
                DriverTeamEntity team = driverMapper.teamMapper.map(driver != null ? driver.team : null);
                // mask 4: the third parameter takes its default value
                String imageUrl = ServiceUrls.driverImageUrlWithDefaults(driverMapper.urlFormatter,
                        championshipId == null ? "-1" : championshipId, id, 4);
                // Uses the same championship and driver ids as imageUrl, so the two URLs always
                // refer to the same driver.
                String assetUrl = driverMapper.urlFormatter.driverAssetUrl(
                        championshipId == null ? "-1" : championshipId, true, id, false);
                String number = driver == null || driver.number == null ? "" : driver.number;
                mapped.add(new DriverEntity(id, firstName, lastName, number, country, imageUrl, assetUrl,
                        socialNetworks, team));
            }
            drivers = mapped;
        } else {
            drivers = (List) EmptyList.INSTANCE;
        }
        // Both branches are sorted by last name into a new list. Missing last names are "" and
        // come first, and the ordering is case-sensitive, so "de Vries" sorts after "Zeta".
        drivers = CollectionsKt.sortedWith(drivers, new DriverComparator<>());
        ChampionshipEntity championship = championshipMapper.mapChampionship(response != null ? response.championship : null);

        return new DriverListEntity(pageInfo, drivers, championship);
    }
}
