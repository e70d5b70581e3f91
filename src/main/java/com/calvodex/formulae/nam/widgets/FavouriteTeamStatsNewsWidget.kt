/*
 * Processes the favourite-team widget. toViewModel wraps the CMS entity in
 * FavouriteTeamStatsNewsData in the Loading state. loadData combines three flows, for teams, the
 * current user and the championship id, and maps each combination through loadTeamStatsNews. The
 * data class carries the CMS entity, its load state and a title taken from the entity's
 * properties. withState returns a copy that holds the new state.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamsUseCase

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FavouriteTeamStatsNewsWidget(
    val cmsUseCase: ArticleUseCase,
    val teamListUseCase: GetTeamDetailsUseCase,
    val userUseCase: GetCurrentUserUseCase,
    val remoteConfigUseCase: ChampionshipIdUseCase,
    val teamsUseCase: GetTeamsUseCase,
    val repository: ServiceUrls

) : NamWidgetProcessor() {


    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return FavouriteTeamStatsNewsData(entity, WidgetLoadState.Loading)
    }

    override fun loadData(widget: NamWidget<*>): Flow<Result<FavoriteTeamStatsNewsEntity>> {
        // The cast throws ClassCastException if any other NamWidget type is passed.
        widget as FavouriteTeamStatsNewsData
        // combine emits nothing until every one of the three flows has emitted once. After that it
        // reruns the transform whenever any of them emits, using the latest value from each of the
        // others.
        return combine(
            flow { emitTeams(this) },
            flow { emitUser(this) },
            flow { emitChampionshipId(this) }
        ) { teams, user, championshipId -> loadTeamStatsNews(teams, user, championshipId) }
    }

    data class FavouriteTeamStatsNewsData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<FavoriteTeamStatsNewsEntity>
    ) : NamWidget<FavoriteTeamStatsNewsEntity>() {

        /**
         * The title is null when the key is absent.
         */
        val title: String?

        init {
            // The title is read from the capitalized "Title" key.
            val titleText = coreData.properties["title".replaceFirstChar { it.uppercaseChar() }] as String?
            title = titleText
        }

        fun getState(): WidgetLoadState<*> {
            return data
        }

        /**
         * copy runs init again, so the title is recomputed from the same coreData.
         */
        override fun withState(state: WidgetLoadState<FavoriteTeamStatsNewsEntity>): NamWidget<FavoriteTeamStatsNewsEntity> {
            @Suppress("UNCHECKED_CAST")
            return this.copy(data = state as WidgetLoadState<FavoriteTeamStatsNewsEntity>)
        }
    }
}
