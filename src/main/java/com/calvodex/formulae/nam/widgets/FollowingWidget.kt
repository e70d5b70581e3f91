/*
 * Supplies the following widget. toViewModel wraps a CMS entity in FollowingWidgetData in the
 * Loading state. loadData returns a cold flow that, when collected, reads the current user and
 * hands their favourite and followed driver and team ids to the favourites use case. The flow then
 * emits one Result holding the widget title and the resolved list, and withState gives the same
 * widget with a new load state.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.FollowingEntity
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetFavFollowingListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FollowingWidgetProvider(
    private val ssoUseCase: GetCurrentUserUseCase,
    private val teamsDriversUseCase: GetFavFollowingListUseCase
) : NamWidgetProcessor() {

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return FollowingWidgetData(entity, WidgetLoadState.Loading)
    }

    override fun loadData(widget: NamWidget<*>): Flow<Result<FollowingEntity>> {
        // Unchecked cast: the widget must come from this provider's toViewModel, otherwise a
        // ClassCastException is thrown as soon as loadData is called, before any flow is built.
        val widgetData = widget as FollowingWidgetData
        return flow {
            val result = safeCall {
                // The user can be null, in which case all four id fields are passed on as null.
                val user = ssoUseCase.invoke()
                val result = FavouriteFollowingEntity(
                    user?.favDriverId,
                    user?.followDriverIds,
                    user?.favTeamId,
                    user?.followTeamIds
                )
                val teamsDrivers = teamsDriversUseCase.invoke(result)
                FollowingEntity(title = widgetData.params.title, favFollowingList = teamsDrivers)
            }
            emit(result)
        }
    }

    data class FollowingWidgetData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<FollowingEntity>
    ) : NamWidget<FollowingEntity>() {
        // The property key is looked up with its first letter upper-cased ("Title").
        val params: Params = Params(
            (coreData.properties["title".replaceFirstChar { it.uppercaseChar() }] as String?) ?: ""
        )

        val entity: NamWidgetEntity
            get() = coreData


        /**
         * copy keeps coreData, so params is rebuilt from the same properties and the title stays
         * the same.
         */
        override fun withState(state: WidgetLoadState<FollowingEntity>): NamWidget<FollowingEntity> {
            return copy(data = state)
        }

        data class Params(val title: String)
    }
}
