package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.cms_domain.entity.BioEntity;
import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_data.mapper.InstantMapper;
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper;
import com.calvodex.formulae.sports_data.response.ChampionshipDto;
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity;
import com.calvodex.formulae.teams_drivers_data.response.DetailedDriverDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailedDriverMapper {
    @NotNull
    public final InstantMapper commonMapper;
    @NotNull
    public final ServiceUrls formatter;
    @NotNull
    public final DriverMetadataMapper metadataMapper;
    @NotNull
    public final ChampionshipMapper sportsMapper;
    @NotNull
    public final DriverTeamMapper teamMapper;

    public DetailedDriverMapper(@NotNull InstantMapper commonMapper, @NotNull ChampionshipMapper sportsMapper, @NotNull DriverTeamMapper teamMapper, @NotNull DriverMetadataMapper metadataMapper, @NotNull ServiceUrls formatter) {
        super();
        this.commonMapper = commonMapper;
        this.sportsMapper = sportsMapper;
        this.teamMapper = teamMapper;
        this.metadataMapper = metadataMapper;
        this.formatter = formatter;
    }

    /**
     * Either input may be null: ids fall back to "-1", season counts to 0 and plain text fields to
     * "", with names and nationality first trying the bio.
     */
    @NotNull
    public final DetailedDriverEntity toDomain(@Nullable BioEntity bio, @Nullable DetailedDriverDto response) {
        ChampionshipDto championship;
        String championshipIdValue;
        String id = response == null ? null : response.getId();
        if(id == null) {
            id = "-1";
        }
        kotlinx.datetime.LocalDate birthDateInstant;
        // With no response the empty string reaches the ISO parse, and with a missing birth date
        // the text "null" does; both fail it and fall through to the catch.
        try {
            // Birth dates come as plain dates (yyyy-MM-dd), which the instant parser cannot read.
            birthDateInstant = kotlinx.datetime.LocalDate.Companion.parse(response == null ? "" : String.valueOf(response.getBirthDate()), kotlinx.datetime.LocalDate.Formats.INSTANCE.getISO());
        } catch (Exception e) {
            // Fallback for values the plain-date parse rejects, such as a full timestamp like
            // 1990-05-12T23:30:00Z: the raw string goes to InstantMapper.parseInstant and only the
            // calendar date of that instant in UTC is kept.
            birthDateInstant = kotlinx.datetime.TimeZoneKt.toLocalDateTime(InstantMapper.parseInstant(response == null ? null : response.getBirthDate()), kotlinx.datetime.TimeZone.Companion.getUTC()).getDate();
        }
        String birthDate = response == null ? null : response.getBirthDate();
        if(birthDate == null) {
            birthDate = "";
        }
        String birthPlace = response == null ? null : response.getBirthPlace();
        if(birthPlace == null) {
            birthPlace = "";
        }
        String countryCode = response == null ? null : response.getCountryCode();
        if(countryCode == null) {
            countryCode = "";
        }
        String debutRace = response == null ? null : response.getDebutRaceName();
        if(debutRace == null) {
            debutRace = "";
        }
        // Names and nationality fall back to the CMS bio when the driver response lacks them
        String firstName = response == null ? null : response.getDriverFirstName();
        if(firstName == null) {
            firstName = bio == null ? "" : bio.getForeName();
        }
        String lastName = response == null ? null : response.getDriverLastName();
        if(lastName == null) {
            lastName = bio == null ? "" : bio.getSurName();
        }
        String number = response == null ? null : response.getDriverNumber();
        if(number == null) {
            number = "";
        }
        String tla = response == null ? null : response.getDriverTla();
        if(tla == null) {
            tla = "";
        }
        // The championship id, or "-1" when the response, its championship or that id is missing,
        // keys both image URLs below, so a missing championship changes the driver and team-mate
        // image paths alike.
        String championshipId = response == null || (championship = response.getChampionship()) == null || (championshipIdValue = championship.id) == null ? "-1" : championshipIdValue;
        String profileImage = this.formatter.driverImageUrl(championshipId, true, id, true);
        String teamMateLastName = response == null ? null : response.getDriverTeamMateLastName();
        if(teamMateLastName == null) {
            teamMateLastName = "";
        }
        String teamMateFirstName = response == null ? null : response.getDriverTeamMateFirstName();
        if(teamMateFirstName == null) {
            teamMateFirstName = "";
        }
        String teamMateId = response == null ? null : response.getDriverTeamMateId();
        if(teamMateId == null) {
            teamMateId = "-1";
        }
        // Same URL call as the driver image, but with the team-mate id ("-1" when absent) and the
        // last flag false.
        String teamMateImage = this.formatter.driverImageUrl(championshipId, true, teamMateId, false);
        // Season counts default to 0, so a missing standing cannot be told apart from a reported
        // 0.
        Integer podiums = response == null ? null : response.getLastSeasonPodiums();
        int lastSeasonPodiums = podiums == null ? 0 : podiums.intValue();
        Integer standing = response == null ? null : response.getLastSeasonStanding();
        int lastSeasonStandings = standing == null ? 0 : standing.intValue();
        Integer wins = response == null ? null : response.getLastSeasonWins();
        int lastSeasonWins = wins == null ? 0 : wins.intValue();
        String nationality = response == null ? null : response.getNationality();
        if(nationality == null) {
            nationality = bio == null ? "" : bio.getNationality();
        }
        ChampionshipEntity championshipEntity = ChampionshipMapper.mapChampionship(response == null ? null : response.getChampionship());
        // DriverTeamMapper.map accepts a null team and then returns id "-1", an empty name and a
        // badge URL built for "-1".
        DriverTeamEntity team = this.teamMapper.map(response == null ? null : response.getTeam());
        // A null social-network block gives an entity with all three URLs null, not a null entity.
        DriverSocialNetworksEntity metadata = DriverMetadataMapper.toMetadata(response == null ? null : response.getSocialNetworks());
        String bioContent = bio == null ? null : bio.getBioContent();
        if(bioContent == null) {
            bioContent = "";
        }
        // Built from the defaulted country code, so the flag URL is formed with "" when the code
        // is missing.
        String flagUrl = this.formatter.flagUrl(countryCode);
        // The constructor is positional: the parsed date precedes the raw birth-date text, and the
        // team-mate fields run id, first name, last name, image, so reordering same-typed locals
        // here silently swaps values.
        return new DetailedDriverEntity(id, firstName, lastName, profileImage, number, tla, birthDateInstant, birthDate, birthPlace, countryCode, debutRace, teamMateId, teamMateFirstName, teamMateLastName, teamMateImage, lastSeasonPodiums, lastSeasonStandings, lastSeasonWins, nationality, championshipEntity, team, metadata, bioContent, flagUrl);
    }
}
