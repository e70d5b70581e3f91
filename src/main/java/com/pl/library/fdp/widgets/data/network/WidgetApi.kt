/*
 * Declares the Retrofit endpoints for widgets. One fetches a placement for a user through query
 * parameters; the other fetches a single variant's config through a path segment.
 */
package com.pl.library.fdp.widgets.data.network

import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WidgetApi {

    @GET("/widgets")
    suspend fun getPlacement(
        @Query("placementId") placementId: String,
        @Query("userIdentifier") userIdentifier: String,
        @Query("userType") userType: String
    ): PlacementDto

    @GET("/variants/{variantId}")
    suspend fun getVariantConfigForDebugging(
        @Path("variantId") variantId: String
    ): PlacementDto.Config
}
