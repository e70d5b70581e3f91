/*
 * Maps a schedule-action click to a RaceDetailEffect, chosen by the session status of the clicked
 * action. Finished builds a ways-to-watch effect from the view model's resource provider and
 * repository. Pending builds a results effect whose URL comes from the repository. Any other
 * status builds an effect that copies the title, URL and category straight from the schedule
 * entry.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.sports_domain.entity.SessionStatus

internal class RaceDetailActionFactory(
    private val intent: RacesAction,
    private val viewModel: RaceDetailViewModel,
) : () -> RaceDetailEffect {
    public override fun invoke(): RaceDetailEffect {
        // The intent must be RacesAction.OnScheduleActionClick; any other action throws
        // ClassCastException here.
        return (intent as RacesAction.OnScheduleActionClick).scheduleAction.actionType.let { type: SessionStatus ->
            if (type is SessionStatus.Finished) {
                RaceDetailEffect.WaysToWatchClicked(
                    title = viewModel.resourceProvider.format(),
                    url =
                        viewModel.repository.waysToWatchUrl(),
                )
            } else {
                // The session name is lowercased before it is used as the tab, so "Race" becomes
                // "race". A null seasonId is passed on as an empty string.
                if (type is SessionStatus.Pending) {
                    (intent as RacesAction.OnScheduleActionClick).scheduleAction.session
                        .lowercase()
                        .let { session: String ->
                            RaceDetailEffect.ResultsClicked(
                                title = (intent as RacesAction.OnScheduleActionClick).scheduleAction.title,
                                url =
                                    viewModel.repository.raceResultsUrl(
                                        seasonId = viewModel.seasonId.orEmpty(),
                                        raceId = (intent as RacesAction.OnScheduleActionClick).raceId,
                                        tab =
                                            session,
                                    ),
                            )
                        }
                } else {
                    (intent as RacesAction.OnScheduleActionClick).scheduleAction.let { scheduleEntity: ScheduleItemEntity ->
                        RaceDetailEffect.ScheduleActionClicked(
                            title = scheduleEntity.title,
                            url = scheduleEntity.url,
                            category =
                                scheduleEntity.category,
                        )
                    }
                }
            }
        }
    }
}
