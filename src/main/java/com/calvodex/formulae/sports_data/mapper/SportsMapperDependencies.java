/*
 * Holder that pairs an InstantMapper with ServiceUrls; both final fields are set once in the
 * constructor, so the two can be handed over as one object.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_data.mapper.InstantMapper;

import org.jetbrains.annotations.NotNull;

public final class SportsMapperDependencies {
    @NotNull
    public final InstantMapper instantMapper;

    @NotNull
    public final ServiceUrls serviceUrls;

    public SportsMapperDependencies(@NotNull InstantMapper instantMapper, @NotNull ServiceUrls serviceUrls) {
        this.instantMapper = instantMapper;
        this.serviceUrls = serviceUrls;
    }
}
