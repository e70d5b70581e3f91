/*
 * Holder that pairs a StatusMapper with ServiceUrls; both fields are final and set once in the
 * constructor, so the pair travels as a single object.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;

import org.jetbrains.annotations.NotNull;

public final class MapperBundle {
    @NotNull
    public final StatusMapper statusMapper;

    @NotNull
    public final ServiceUrls serviceUrls;

    public MapperBundle(@NotNull StatusMapper statusMapper, @NotNull ServiceUrls serviceUrls) {
        this.statusMapper = statusMapper;
        this.serviceUrls = serviceUrls;
    }
}
