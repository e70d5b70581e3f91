/*
 * Builds the favourite-driver stats widget. toViewModel wraps a CMS entity in a Loading state.
 * loadData runs three single-value loader flows, one each for drivers, user and championship id,
 * and joins their results. Each combined value is cast to its expected type and passed to a
 * three-argument loadData, and that result becomes the flow's output. FavouriteDriverStatsData
 * carries the entity and a load state, and withState replaces only the state.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverResultsUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FavouriteDriverStatsNewsWidget internal constructor(
    val driverListUseCase: GetDriverDetailsUseCase,
    val cmsUseCase: ArticleUseCase,
    val ssoUseCase: GetCurrentUserUseCase,
    val remoteConfigUseCase: ChampionshipIdUseCase,
    val teamsDriversUseCase: GetDriverResultsUseCase,
    val commonData: ServiceUrls,
) : NamWidgetProcessor() {

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> = FavouriteDriverStatsData(
        coreData = entity,
        data = WidgetLoadState.Loading,
    )

    override fun loadData(state: NamWidget<*>): Flow<Any?> {
        // Throws ClassCastException when given another widget's state, so callers must pass the
        // state this processor created.
        state as FavouriteDriverStatsData
        // combine emits only after all three flows have emitted, and each flow emits once, so the
        // lambda runs once. A null championship id, or a value of an unexpected type, fails its
        // cast and errors the flow.
        return combine(
            flow<Any?> { loadDrivers(this@FavouriteDriverStatsNewsWidget) },
            flow<Any?> { loadUser(this@FavouriteDriverStatsNewsWidget) },
            flow<Any?> { loadChampionshipId(this@FavouriteDriverStatsNewsWidget) },
        ) { drivers, user, championshipId ->
            loadData(drivers as Result<DriverListEntity>, user as UserMetadataEntity?, championshipId as String)
        }
    }

    data class FavouriteDriverStatsData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<FavoriteDriverStatsNewsEntity>,
    ) : NamWidget<FavoriteDriverStatsNewsEntity>() {

        init {
            // Looked up but not used.
            val title = coreData.properties["title".replaceFirstChar { it.uppercaseChar() }] as String?
        }

        override fun withState(state: WidgetLoadState<FavoriteDriverStatsNewsEntity>): NamWidget<FavoriteDriverStatsNewsEntity> =
            FavouriteDriverStatsData(coreData, state)
    }
}
