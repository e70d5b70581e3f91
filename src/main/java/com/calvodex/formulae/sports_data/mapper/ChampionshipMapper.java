/*
 * Converts a championship DTO, which may be null or partly filled, into a ChampionshipEntity,
 * using empty text or zero for missing values. The static mapChampionship does the work and map
 * only delegates to it, so both give the same result.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.response.ChampionshipDto;
import com.calvodex.formulae.sports_data.response.SeriesDto;
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity;

import java.util.List;

import com.calvodex.domain.models.ChampionshipStatusType;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChampionshipMapper extends Mapper<ChampionshipDto, ChampionshipEntity> {
    @NotNull
    public static ChampionshipEntity mapChampionship(@Nullable ChampionshipDto dto) {
        String id = dto == null || dto.id == null ? "" : dto.id;
        String name = dto == null || dto.name == null ? "" : dto.name;
        String statusStr = dto != null ? dto.status : null;
        // match the status text case-insensitively; 0 means no match and keeps the fallback value 4
        int status = 4;
        int match = 0;
        // The code is the 1-based position of the first status constant whose name equals the
        // text, ignoring case, so a match on the first constant gives 1; a null status never
        // matches and keeps 4.
        for (ChampionshipStatusType candidate : ChampionshipStatusType.values()) {
            if (StringsKt.equals(candidate.name(), statusStr, true)) {
                match = candidate.ordinal() + 1;
                break;
            }
        }
        if (match != 0) {
            status = match;
        }
        int lastRound = dto == null || dto.lastFinishedRound == null ? 0 : dto.lastFinishedRound;
        String seriesTitle = "";
        if (dto != null) {
            if (dto.name != null) {
                // Splits on single spaces and takes the second piece: "Alpha Beta Gamma" gives
                // "Beta", a one-word name keeps "", and two spaces after the first word make the
                // piece empty.
                List<String> parts = StringsKt.split(dto.name, new String[]{" "}, false, 0);
                String secondWord = (String) CollectionsKt.getOrNull(parts, 1);
                if (secondWord != null) {
                    seriesTitle = secondWord;
                }
            }
        }
        String type = null;
        if (dto != null) {
            SeriesDto series = dto.series;
            if (series != null) {
                type = series.seriesType;
            }
        }

        // Case-sensitive check: a missing series or seriesType gives false, and so does
        // "fe_tests".
        boolean isTest = StringsKt.equals(type, "FE_TESTS", false);

        return new ChampionshipEntity(id, name, status, lastRound, seriesTitle, isTest);
    }

    @Override
    public final ChampionshipEntity map(ChampionshipDto data) {
        return mapChampionship(data);
    }
}
