/*
 * Keeps the SessionStateResolver given at construction in a public final field; the class computes
 * nothing itself.
 */
package com.calvodex.formulae.live_hub_data.mapper;

import com.calvodex.formulae.sports_data.mapper.SessionStateResolver;

import org.jetbrains.annotations.NotNull;

public final class LiveHubDataMapper {
    @NotNull
    public final SessionStateResolver sportsDataMapper;


    public LiveHubDataMapper(@NotNull SessionStateResolver sportsDataMapper) {
        this.sportsDataMapper = sportsDataMapper;
    }
}
