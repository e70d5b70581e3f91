/*
 * Maps a driver's social-network block to its entity by copying its three URLs as they are; a null
 * block yields an entity whose three URLs are all null.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.teams_drivers_data.response.DriverMetadataDto;
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverMetadataMapper extends Mapper {
    @NotNull
    public static DriverSocialNetworksEntity toMetadata(@Nullable DriverMetadataDto metadata) {
        return new DriverSocialNetworksEntity(metadata == null ? null : metadata.getTwitterUrl(), metadata == null ? null : metadata.getFacebookUrl(), metadata == null ? null : metadata.getInstagramUrl());
    }

    /**
     * Casts and delegates to toMetadata; a non-DriverMetadataDto argument throws
     * ClassCastException.
     */
    @Override
    public final Object map(Object object) {
        return toMetadata(((DriverMetadataDto)object));
    }
}
