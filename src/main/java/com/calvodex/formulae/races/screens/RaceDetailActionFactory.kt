package com.calvodex.formulae.races.screens

import com.calvodex.formulae.live_hub.entity.ScheduleEntity
import com.calvodex.formulae.sports_domain.entity.SessionStatus

public class RaceDetailActionFactory(
    private val intent: RacesAction,
    private val viewModel: RaceDetailViewModel,
) : () -> RaceDetailEffect {
    /**
     * The intent must be OnScheduleActionClick, or the cast throws ClassCastException. Finished
     * gives the ways-to-watch link, Pending gives the results page for this season and race, and
     * any other status gives the action's own title, url and category.
     */
    public override fun invoke(): RaceDetailEffect {
        return (intent as RacesAction.OnScheduleActionClick).scheduleAction.actionType.let { type: SessionStatus ->
            if (type == SessionStatus.Finished) {
                RaceDetailEffect.WaysToWatchClicked(
                    title = viewModel.resourceProvider.getWaysToWatchTitle(),
                    url =
                        viewModel.repository.waysToWatchUrl(),
                )
            } else {
                // The session name is lowercased before it goes into the results URL, so "Race"
                // and "RACE" give the same link.
                if (type == SessionStatus.Pending) {
                    (intent as RacesAction.OnScheduleActionClick).scheduleAction.session
                        .lowercase()
                        .let { session: String ->
                            RaceDetailEffect.ResultsClicked(
                                title = (intent as RacesAction.OnScheduleActionClick).scheduleAction.title,
                                url =
                                    viewModel.repository.raceResultsUrl(
                                        seasonId = viewModel.seasonId,
                                        raceId = intent.raceId,
                                        session =
                                            session,
                                    ),
                            )
                        }
                } else {
                    (intent as RacesAction.OnScheduleActionClick).scheduleAction.let { scheduleEntity: ScheduleEntity ->
                        RaceDetailEffect.ScheduleActionClicked(
                            title = scheduleEntity.title,
                            url = scheduleEntity.url,
                            session =
                                scheduleEntity.category,
                        )
                    }
                }
            }
        }
    }
}
