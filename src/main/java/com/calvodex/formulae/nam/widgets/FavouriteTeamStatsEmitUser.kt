/*
 * Invokes the user use case once and emits its result to the collector, which may be null.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FavouriteTeamStatsNewsWidget.emitUser(collector: FlowCollector<UserMetadataEntity?>) {
    val result = userUseCase()
    collector.emit(result)
}
