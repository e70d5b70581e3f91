/*
 * Loads Formula E races and their sessions from a sports data service, maps them to domain
 * entities, and adds sponsor images and articles from content repositories. getCurrentRace decides
 * which race to show by combining a next-race call with the championship's full race list sorted
 * by date, then loads that race's sessions and sponsor image. getRaceDetails loads one race's
 * sessions sorted by start time, attaches schedule actions built from results and from matching
 * report and lap-by-lap articles, and passes the sessions to a state resolver. Each public method
 * wraps its work in safeCall and returns a Result.
 */
package com.calvodex.formulae.sports_data.repository

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.repository.ArticleRepository
import com.calvodex.formulae.cms_domain.repository.ContentLookup
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.common_domain.extensions.plusDuration
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.common_domain.extensions.valueOrNull
import com.calvodex.formulae.sports_data.mapper.RaceDomainMapper
import com.calvodex.formulae.sports_data.mapper.RaceResponseMapper
import com.calvodex.formulae.sports_data.mapper.SessionInfoMapper
import com.calvodex.formulae.sports_data.response.RaceResponse
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.ScheduleActionEntity
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionStatus
import com.calvodex.formulae.sports_domain.repository.SessionRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.DateTimePeriod

/**
 * The sports service and mapper supply race and session data, while the two content repositories
 * supply sponsor photos and articles tagged with the race id.
 */
class RacesRepositoryImpl(
    internal val sportsService: SportsDataService,
    internal val raceMapper: RaceResponseMapper,
    private val sessionMapper: SessionInfoMapper,
    private val detailsMapper: RaceDomainMapper,

    private val photoRepository: ContentLookup,
    private val articleRepository: ArticleRepository
) : SessionRepository {

    /**
     * These constants build the tag and category strings for content queries; for race id "abc"
     * the related-entry tag is "FORMULA_E_RACE:abc" and the sponsor photo tag is
     * "race-event:sponsor-light".
     */
    companion object {
        private const val PHOTO_TAG_TYPE = "race-event"
        private const val PHOTO_TAG_SPONSOR = "$PHOTO_TAG_TYPE:sponsor-light"
        private const val ENTRY_TYPE_RELATED = "FORMULA_E_RACE"

        private const val ARTICLE_LABEL = "label:"
        private const val LABEL_REPORT = "${ARTICLE_LABEL}report"
        private const val LABEL_LAP_BY_LAP = "${ARTICLE_LABEL}lap-by-lap"
    }

    /**
     * The next-race lookup has its own safeCall and valueOrNull, so if that call fails the value
     * is null and the race list alone decides the choice.
     */
    override suspend fun getCurrentRace(championshipId: String): Result<RaceEntity> {
        // Get Current/Next Race
        val previousSelection = safeCall {
            raceMapper.toRaceEntity(sportsService.getNextRace(), null)
        }.valueOrNull()
        return safeCall {
            // Get Races
            val races = raceMapper
                .toRaceEntities(sportsService.getRaceApi(championshipId).races, null)
                .sortedWith(StartTimeComparator())
            // Upcoming race without results, preferring the previously selected one
            val next by lazy {
                // Computed lazily, so `next` is only evaluated when no finished race exists or
                // when the check below needs it. The last race stands in when every upcoming race
                // already has results.
                previousSelection?.takeIf { it.date >= now().date && !it.hasRaceResults }
                    ?: races.firstOrNull { it.date >= now().date && !it.hasRaceResults } ?: races.last()
            }
            // The latest race dated today or earlier that has results wins; `next` is used only
            // when no such race exists.
            var current = races.lastOrNull { it.date <= now().date && it.hasRaceResults }
                ?: next
            // Get Sessions
            var sessions = loadSortedSessions(current.id)
            // Select Next if Last Session Finished
            val lastSessionFinishTime =
                sessions.last().localDateTimeBundle.finishTime.plusDuration(DateTimePeriod(hours = 2))
            // Sessions are sorted by start time, so last() is the latest-starting session. If it
            // finishes at 14:00, the threshold is 16:00, and after that the view moves on to
            // `next` and reloads its sessions. The id check skips the reload when `next` is
            // already shown.
            if (lastSessionFinishTime < now() && (current.id != next.id)) {
                current = next
                sessions = loadSortedSessions(current.id)
            }

            // Load Sponsor
            val sponsorUrl = loadSponsorText(current.id)
            current.copy(
                sponsorUrl = sponsorUrl,
                sessions = sessions
            )
        }
    }

    override suspend fun getRacesWithSessions(championshipId: String): Result<List<RaceEntity>> {
        return safeCall {
            val championship = sportsService.getChampionship(championshipId)
            val races = sportsService.getRaceApi(championshipId).races

            // Starts one async fetch per race and awaitAll keeps them in race order, so index i of
            // sessionsPerRace belongs to races[i]. A race without an id gets an empty list, which
            // keeps the indexes aligned. Inside coroutineScope, one failed fetch cancels the
            // others.
            val sessionsPerRace = coroutineScope {
                races.map { race ->
                    async {
                        val raceId = race.id ?: return@async emptyList()
                        sportsService.getSessions(raceId, groupQualifyings = true).sessions
                    }
                }.awaitAll()
            }

            // Each race response is combined with the championship before mapping, and the session
            // lists are passed in the same order as the races.
            raceMapper.toRaceEntities(races.map { race ->
                RaceResponse.withChampionship(race, championship)
            }, sessionsPerRace)
        }
    }

    /**
     * Same race mapping as getRacesWithSessions, but passes null for sessions, so no session calls
     * are made.
     */
    override suspend fun getRaces(championshipId: String): Result<List<RaceEntity>> {
        return safeCall {
            val championship = sportsService.getChampionship(championshipId)
            val races = sportsService.getRaceApi(championshipId).races
            raceMapper.toRaceEntities(from = races.map { race ->
                RaceResponse.withChampionship(race, championship)
            }, sessionList = null)
        }
    }

    override suspend fun getRaceDetails(raceId: String): Result<RaceDetailEntity> {
        return safeCall {
            val details = sportsService.getRaceDetails(raceId).let {
                raceMapper.toRaceEntity(it, null)
            }

            // Uses the id from the mapped entity rather than the raceId argument.
            val sessions = sportsService.getSessions(details.id, true)
                .let { sessionMapper.mapList(it.sessions).sortedWith(RaceNameComparator()) }

            // Load Sponsor
            val sponsorUrl = loadSponsorText(raceId)

            // Load Reports/LbL
            val reports = loadReportItems(raceId)
            val lapByLaps = loadLapByLapItems(raceId)

            // Each session gets up to three actions, in a fixed order: a results action if it has
            // results, then the first matching report, then the first matching lap-by-lap. For a
            // race with sequence 3, the results action is titled "R3: " followed by the city.
            val stateSessions = sessions.map {
                val actions = mutableListOf<ScheduleActionEntity>()

                if (it.hasResults) actions.add(ScheduleActionEntity(
                    it.name,
                    SessionStatus.Pending.instance,
                    "",
                    "R${details.sequence}: ${details.city}",
                    "",
                ))
                // An article matches a session when one of its tag labels equals the session name
                // exactly; later matches are ignored.
                reports.firstOrNull { itt -> itt.tags.any { tag -> tag.label == it.name } }?.also { report ->
                    actions.add(
                        ScheduleActionEntity(
                            it.name,
                            SessionStatus.Scheduled.instance,
                            report.articleShareUrl,
                            report.title,
                            report.category,
                        )
                    )
                }
                lapByLaps.firstOrNull { itt -> itt.tags.any { tag -> tag.label == it.name } }?.also { lbl ->
                    actions.add(
                        ScheduleActionEntity(
                            it.name,
                            SessionStatus.Active.instance,
                            lbl.articleShareUrl,
                            lbl.title,
                            lbl.category,
                        )
                    )
                }
                it.copy(scheduleActions = actions)
            }

            val detailEntity = details.copy(
                sponsorUrl = sponsorUrl,
                sessions = stateSessions
            )
            // The resolver gets the enriched sessions, so their schedule actions are in place
            // before the race state is derived.
            val state = detailsMapper.stateResolver.resolveState(detailEntity.sequence, detailEntity.sessions)

            RaceDetailEntity(
                race = detailEntity,
                state = state
            )
        }
    }

    /**
     * Sessions are fetched with grouped qualifyings and ordered by start time; getCurrentRace
     * relies on this order when it reads the last session.
     */
    private suspend fun loadSortedSessions(raceId: String) = sessionMapper.mapList(
        sportsService.getSessions(raceId, groupQualifyings = true).sessions
    ).sortedWith(EntityOrderComparator())

    /**
     * The result is the image URL of the first photo that matches both the sponsor tag and the
     * race tag, or null when no photo matches.
     */
    private suspend fun loadSponsorText(raceId: String) = photoRepository.getPhotos(
        listOf(PHOTO_TAG_SPONSOR),
        listOf("$ENTRY_TYPE_RELATED:$raceId")
    ).successValue.data.firstOrNull()?.imageUrl

    /**
     * Reads only the first 10 report articles tagged with this race, so a session whose report
     * falls past that limit gets no report action.
     */
    private suspend fun loadReportItems(raceId: String): List<ArticleEntity> {
        return articleRepository.getArticles(
            offset = 0,
            limit = 10,
            categories = listOf(LABEL_REPORT),
            tags = listOf("$ENTRY_TYPE_RELATED:$raceId"),
            search = null,
            language = null,
            onlyVideo = false
        ).successValue.data
    }

    /**
     * Same query as loadReportItems, but for the lap-by-lap category.
     */
    private suspend fun loadLapByLapItems(raceId: String): List<ArticleEntity> {
        return articleRepository.getArticles(
            offset = 0,
            limit = 10,
            categories = listOf(LABEL_LAP_BY_LAP),
            tags = listOf("$ENTRY_TYPE_RELATED:$raceId"),
            search = null,
            language = null,
            onlyVideo = false
        ).successValue.data
    }

    /**
     * Orders races by date only; because sortedWith is stable, races on the same date keep their
     * service order.
     */
    private class StartTimeComparator : Comparator<RaceEntity> {
        override fun compare(o: RaceEntity, o1: RaceEntity): Int {
            return compareValues(o.date, o1.date)
        }
    }
    /**
     * Orders sessions by start time.
     */
    private class RaceNameComparator : Comparator<SessionEntity> {
        override fun compare(a: SessionEntity, b: SessionEntity): Int {
            return compareValues(a.localDateTimeBundle.startTime, b.localDateTimeBundle.startTime)
        }
    }
    /**
     * Uses the same start-time ordering as RaceNameComparator.
     */
    private class EntityOrderComparator : Comparator<SessionEntity> {
        override fun compare(a: SessionEntity, b: SessionEntity): Int {
            return compareValues(a.localDateTimeBundle.startTime, b.localDateTimeBundle.startTime)
        }
    }
}
