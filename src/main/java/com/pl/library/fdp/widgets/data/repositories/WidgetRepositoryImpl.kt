/*
 * Fetches widget placements from the API on the IO dispatcher and maps the response DTOs into
 * domain placements. The normal path sends the user type in its serialized form and maps the full
 * DTO. The debugging path maps only a variant config and wraps it in a placement.
 */
package com.pl.library.fdp.widgets.data.repositories

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.identity.data.entities.UserType
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.widgets.data.entities.Placement
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.network.WidgetApi
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

import kotlinx.coroutines.withContext

internal class WidgetRepositoryImpl(
    private val apiService: WidgetApi,
    private val placementMapper: EntityMapper<PlacementDto, Placement>,
    private val configMapper: EntityMapper<PlacementDto.Config, out WidgetConfig>,
    private val dispatcherProvider: DispatcherProvider
) : WidgetRepository {

    override suspend fun getPlacement(
        placementId: String,
        userIdHash: String,
        userType: UserType
    ): Placement = withContext(dispatcherProvider.io()) {
        // Both the request and the mapping run on the IO dispatcher. Exceptions from the API call
        // are not caught here and reach the caller.
        placementMapper(apiService.getPlacement(placementId, userIdHash, userType.serializedValue))
    }

    override suspend fun getVariantConfigForDebugging(
        variantId: String
    ): Placement = withContext(dispatcherProvider.io()) {
        val config = configMapper(apiService.getVariantConfigForDebugging(variantId))
        // A debug variant has no placement or variant id, so both are left empty; only config
        // is filled.
        Placement(
            placementId = "",
            variantId = "",
            config = config
        )
    }
}
