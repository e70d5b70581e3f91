/*
 * Keeps one app session in the session DAO and starts a new one when the app comes back after
 * staying in the background longer than the configured lifetime. Registering in init lets
 * lifecycle ON_STOP and ON_START events reach the two hooks. The ON_STOP hook stores a pause time
 * that the ON_START hook compares with the current elapsed time. An expired session leads to
 * startNewSession, which deletes stored sessions that have no events, inserts a fresh session and
 * notifies registered observers. The current id is the first session the DAO returns.
 */
package com.pl.library.fdp.events.data.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.data.storage.DataStore
import com.pl.library.fdp.events.data.database.dao.SessionDao
import com.pl.library.fdp.events.data.entities.Session
import com.pl.library.fdp.services.lifecycle.LifecycleService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppSessionService(
    private val sessionDao: SessionDao,
    private val systemService: SystemService,
    lifecycleService: LifecycleService,
    private val loggingService: LoggingService,
    private val configDataStore: DataStore<FdpConfig>,
    private val fdpScope: CoroutineScope
) : SessionService, LifecycleObserver {

    init {
        lifecycleService.registerLifecycleObserver(this)
    }

    /**
     * A value of -1 means no pause has been recorded yet, so the first ON_START after launch
     * neither expires the session nor logs a resume.
     */
    private var backgroundedAtMs = -1L

    private val observers = mutableListOf<SessionObserver>()

    override suspend fun loadCurrentSessionId(): String? {
        return sessionDao.getAll().firstOrNull()?.id
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppBackgrounded() {
        // This is overwritten on each ON_STOP, so only the latest pause is measured.
        backgroundedAtMs = systemService.getElapsedTimesMs()
        loggingService.logI("Session >>> PAUSED")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppForegrounded() {
        // The check runs in fdpScope, so this hook returns before the expiry decision is made.
        fdpScope.launch {
            backgroundedAtMs
                .let { lastPause -> systemService.getElapsedTimesMs() to lastPause }
                .let { (now, before) -> now - before }
                .let { elapsedMs ->
                    val config = configDataStore.read() ?: let {
                        // With no stored config the launch ends here, with no expiry and no resume
                        // log.
                        return@launch
                    }
                    // Example: a sessionBackgroundLifetime of 1800 seconds gives 1,800,000 ms. A
                    // pause of 1,800,001 ms expires the session, and a pause of exactly 1,800,000
                    // ms resumes it because the test is strict.
                    Triple(elapsedMs, config, TimeUnit.SECONDS.toMillis(config.sessionBackgroundLifetime))
                }.let { (elapsedMs, _, bgLifetimeMs) ->
                    if (backgroundedAtMs != -1L && elapsedMs > bgLifetimeMs) {
                        loggingService.logI("Session >>> EXPIRED")
                        startNewSession()
                    } else {
                        if (backgroundedAtMs != -1L) loggingService.logI("Session >>> RESUMED")
                    }
                }
        }
    }

    /**
     * An observer that is already registered is ignored, and the empty let makes both branches
     * return Unit.
     */
    override fun register(observer: SessionObserver) =
        if (!observers.contains(observer)) observers.add(observer).let { } else Unit

    /**
     * Empty sessions are pruned before the insert, so the new session, which has no events yet,
     * survives. Observers are told after it is stored, and its id is returned.
     */
    override suspend fun startNewSession(): String? {
        sessionDao.getAll()
            .forEach { session ->
                // Drop stored sessions that have no events
                val size = sessionDao.countEvents(session.id)
                if (size == 0) sessionDao.delete(session)
            }
        return Session(systemService.generateId(), systemService.getCurrentTimeMs())
            .also { session -> sessionDao.insert(session) }
            .also { session -> loggingService.logI("Session >>> STARTED >>> id = ${session.id}") }
            .id.also { _ ->
                observers.forEach(SessionObserver::onSessionStarted)
            }
    }

    /**
     * Removing an observer that was never registered changes nothing, and the Boolean result is
     * discarded.
     */
    override fun unregister(observer: SessionObserver) =
        observers.remove(observer).let { }

    private companion object

}
