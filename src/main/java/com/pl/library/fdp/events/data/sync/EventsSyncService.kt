/*
 * Uploads locally stored analytics sessions to the backend, one request per session. syncData
 * reads every session from SessionDao, gathers each session's events from EventsDao and their
 * attributes from AttributesDao, and maps them into EventDto lists. Each list is wrapped in an
 * EventDigestDto with shared device and identity metadata and posted through EventApi. Uploaded
 * data is removed from the database, while failed sessions stay stored for a later run. The
 * Boolean result tells the caller whether every attempted upload succeeded.
 */
package com.pl.library.fdp.events.data.sync

import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.EventsDao
import com.pl.library.fdp.events.data.database.dao.SessionDao
import com.pl.library.fdp.events.data.network.EventApi
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.pl.library.fdp.events.data.network.dtos.EventDigestDto
import com.pl.library.fdp.events.data.network.dtos.EventDto
import com.pl.library.fdp.events.data.network.dtos.MetadataDto
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService

internal class EventsSyncService(
    private val sessionDao: SessionDao,
    private val eventsDao: EventsDao,
    private val attrsDao: AttributesDao,
    private val identityStore: IdentityRepository,
    private val eventsApiService: EventApi,
    private val installationRepository: InstallationRepository,
    private val loggingService: LoggingService,
) : SyncService {

    override suspend fun syncData(): Boolean {
        val dbSessions = sessionDao.getAllSessions()
        loggingService.logI("Events >>> Sync >>> RUNNING >>> ${dbSessions.size} sessions found")
        // Success if the list of sessions are empty
        if (dbSessions.isEmpty()) return true

        // Stays true unless an upload fails; sessions skipped for having no events leave it
        // untouched.
        var isSuccessful = true

        // Get device ID and identity
        val deviceId = installationRepository.getInstallationId()
        // Both values are read once and reused in the metadata of every session posted in this
        // run.
        val identity = identityStore.getIdentity()

        // Process every sessions
        dbSessions.forEachIndexed { index, sessionDbEntity ->
            // Get session events
            val dbEvents = eventsDao.getSessionEvents(sessionDbEntity.id)

            // Map to DTO models
            val events = ArrayList<EventDto>(10)
            dbEvents.forEach { event ->
                val allAttributes = attrsDao.getAll(event.id)

                // Map attributes
                val attributes = mutableMapOf<String, AttributeDto>()
                // Attributes are keyed by their key, so when two share a key the later one in the
                // list overwrites the earlier.
                allAttributes.forEach { attribute ->
                    attributes[attribute.key] =
                        AttributeDto(
                            value = attribute.value,
                            type = attribute.type,
                        )
                }

                //  Map events with attributes
                val eventDTO = EventDto(
                    label = event.label,
                    timestamp = event.timestamp,
                    payload = attributes
                )

                // Add to list
                events.add(eventDTO)
            }

            // If there are some events inside the session,  => send to backend
            if (events.isNotEmpty()) {
                loggingService.logI("Events >>> Sync >>> RUNNING >>> ${events.size} events found, sessionId = ${sessionDbEntity.id} ")
                // Build metadata
                val metadata =
                    MetadataDto(
                        deviceIdentifier = deviceId,
                        sessionId = sessionDbEntity.id,
                        identity = identity,
                    )

                // Build up data
                val eventsDigest =
                    EventDigestDto(
                        events = events,
                        metadata = metadata,
                    )

                // Call API
                try {
                    // A thrown exception, such as a network failure, goes to the catch below and
                    // marks only this session as failed; the loop still continues with the next
                    // session.
                    val responseHttpCode = eventsApiService.postEvents(eventsDigest)

                    // Consider the sync of the session as successful if its code is within success ranges
                    if (responseHttpCode.isSuccessful) {
                        loggingService.logI("Events >>> Sync >>> SUCCESS >>> sessionId = ${sessionDbEntity.id}")
                        // Every successful session except the last in the list is deleted, while
                        // the last keeps its row and only loses its events. With three sessions,
                        // those at index 0 and 1 are deleted and index 2 stays with no events.
                        if (index < dbSessions.size - 1) sessionDao.delete(sessionDbEntity)
                        else eventsDao.deleteSessionEvents(sessionDbEntity.id)
                    } else {
                        loggingService.logI(
                            "Events >>> Sync >>> FAILED >>> >>> sessionId = ${sessionDbEntity.id}, Http code = ${responseHttpCode.code()}"
                        )
                        // The session and its events stay in the database so a later run can post
                        // them again.
                        isSuccessful = false
                    }
                } catch (e: Exception) {
                    loggingService.logE(
                        "Events >>> Sync >>> FAILED >>> sessionId = ${sessionDbEntity.id}",
                        e
                    )
                    isSuccessful = false
                }
            } else loggingService.logI("Events >>> Sync >>> SKIPPED >>> no events found, sessionId = ${sessionDbEntity.id} ")
        }

        return isSuccessful
    }
}
