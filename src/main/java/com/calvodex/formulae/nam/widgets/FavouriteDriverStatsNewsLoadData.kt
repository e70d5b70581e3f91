/*
 * Builds the favourite-driver widget's entity from the driver list, the user's first favourite
 * driver, the driver dashboard, the team badge and the driver's articles. A failed driver list, a
 * missing favourite id or an id not found in the list returns a failure. A failed dashboard or
 * article call does not fail the widget; it falls back to an empty value.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

internal suspend fun FavouriteDriverStatsNewsWidget.loadData(driverList: Result<DriverListEntity>, userMetadata: UserMetadataEntity?,championshipId: String): Result<FavoriteDriverStatsNewsEntity> {
    // Only the first favourite id is used. Null metadata, a null id list or an empty one all give
    // null here.
    val driverId = userMetadata?.favDriverId?.firstOrNull()
    // The driver list result is checked before the favourite id, so a list failure is returned
    // even when the user has no favourite driver.
    val driverListData = when (driverList) {
        is Result.Success -> driverList.data
        is Result.Failure -> return Result.Failure(driverList.error)
    }
    if (!driverId.isNullOrEmpty()) {
        // An id that matches no driver in the list gives ErrorType.Unknown.
        val driver = driverListData.drivers.firstOrNull { it.id == driverId } ?: return Result.Failure(ErrorType.Unknown)
        val dashboard =
            when (val d =
                teamsDriversUseCase.getDriverDashboard(driverId,championshipId)) {
                is Result.Success -> d.data
                is Result.Failure -> DriverDashboardEntity(
                    "",
                    "", "", 0, "", "", "", listOf()
                )
            }
        val logo = commonData.teamBadgeUrl(driver.teamEntity.id)
        // Articles are requested by a single tag built from the id: for example, id "abc" gives
        // "FORMULA_E_DRIVER:abc". A failure gives no articles.
        val news = when (val a = cmsUseCase.getDefaultArticles(listOf("FORMULA_E_DRIVER:$driverId"))) {
            is Result.Success -> a.data
            is Result.Failure -> listOf()
        }
        return Result.Success(FavoriteDriverStatsNewsEntity(driver, dashboard, logo, news))
    } else {
        // A null or empty favourite id ends here with ErrorType.Unknown.
        return Result.Failure(ErrorType.Unknown)
    }
}
