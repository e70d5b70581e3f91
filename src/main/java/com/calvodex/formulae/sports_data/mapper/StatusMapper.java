/*
 * Resolves team colours from a team name by walking the TeamBrand constants in declaration order
 * and returning the colours of the first match, or else those of TeamBrand.Unknown; map delegates
 * to the static mapTeamColor.
 */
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
            if (teamName != null && (kotlin.text.StringsKt.isBlank(teamName) ? false : kotlin.text.StringsKt.contains(teamName, row.teamName, true))) {
                colors = row.colors;
                // A match with null colours ends the scan rather than trying later brands, so the
                // result falls back to Unknown.
                if (colors != null) {
                    return colors;
                }
                break;
            }
        }


        colors = TeamBrand.Unknown.colors;
        return colors;
    }

    @Override
    public final TeamColor map(String data) {
        return mapTeamColor(data);
    }
}
