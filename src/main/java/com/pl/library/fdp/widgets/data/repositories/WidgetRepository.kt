/*
 * Abstracts how placements are obtained: by placement id for a user, or from a variant id for
 * debugging.
 */
package com.pl.library.fdp.widgets.data.repositories

import com.pl.library.fdp.identity.data.entities.UserType
import com.pl.library.fdp.widgets.data.entities.Placement

internal interface WidgetRepository {

    suspend fun getPlacement(placementId: String, userIdHash: String, userType: UserType): Placement

    suspend fun getVariantConfigForDebugging(variantId: String): Placement
}
