package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_domain.entity.TeamBrand;
import com.calvodex.formulae.sports_domain.entity.TeamColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusMapper extends Mapper<String, TeamColor> {
    @NotNull
    public static TeamColor mapTeamColor(@Nullable String teamName) {
        TeamBrand[] values = TeamBrand.values();

        TeamColor colors;
        for (TeamBrand row : values) {
            // first brand whose name occurs in a non-blank team name, ignoring case
            if (teamName != null && (kotlin.text.k.n(teamName) ? false : kotlin.text.o.v(teamName, row.brandName, true))) {
                colors = row.color;
                if (colors != null) {
                    return colors;
                }
                break;
            }
        }


        colors = TeamBrand.Unknown.color;
        return colors;
    }

    @Override
    public final TeamColor map(String data) {
        return mapTeamColor(data);
    }
}
