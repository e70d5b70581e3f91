/*
 * Measures how long a widget result stays visible and reports view, click and dismiss events to
 * the event tracker. start launches a coroutine in the shared scope that polls the visibility
 * callback on the main dispatcher every 500 ms. The loop adds up time in view and sends a view
 * event when a new config first becomes visible; stop cancels the loop. Click and dismiss events
 * read the same timing fields, so their timeInView and timeToAction reflect what the polling loop
 * last recorded. The timing fields are volatile because the loop writes them while the tracking
 * methods read them from outside it.
 */
package com.pl.library.fdp.core.measurements

import com.pl.library.fdp.core.events.FdpEventAttribute
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InternalMeasurementsService(
    private val fdpScope: CoroutineScope,
    private val fdpEventTracker: FdpEventTracker,
    private val systemService: SystemService,
    private val loggingService: LoggingService,
    private val dispatcherProvider: DispatcherProvider,
) : MeasurementsService {
    /**
     * The config last counted as shown. The loop compares it with the started config to decide
     * whether a new view begins. stop does not clear it, so restarting with an equal config
     * continues counting without a new view event or a reset of timeInView.
     */
    var widgetConfig: WidgetConfig? = null
    var checkVisibility: (() -> Boolean)? = null
        private set
    private var visibilityJob: Job? = null

    /**
     * Elapsed time in ms when the current config first became visible, or -1 until that happens;
     * timeToAction is measured from it.
     */
    @Volatile
    var firstShownAt = -1L

    /**
     * Timestamp of the last visible poll, or -1 after a hidden poll or stop, so each visible poll
     * adds only the gap since the previous visible poll.
     */
    @Volatile
    var visibleSince = -1L

    @Volatile
    var timeInView: Long = 0L

    override fun start(
        result: FdpWidgetResult,
        checkVisibility: () -> Boolean,
    ) {
        // While a loop is running, further starts do nothing, so a second result is ignored until
        // stop is called.
        if (visibilityJob?.isActive == true) {
            return
        }

        // Failed results, or results without a config, are never measured.
        val widgetConfig =
            (result as? FdpWidgetResult.Success)?.widgetConfig
                ?: return

        // Results without placement and variant ids are not tracked
        if (result.placementId.isEmpty() && result.variantId.isEmpty()) return

        loggingService.logI("Measurements >>> START >>> config = $widgetConfig, screenTag = ${result.screenTag}")
        // Stored in a field rather than captured, so stop can null it and later polls then see the
        // widget as not visible.
        this.checkVisibility = checkVisibility

        // Polls the visibility on the main dispatcher and accumulates the time in view
        visibilityJob =
            fdpScope.launch {
                var isVisible =
                    withContext(dispatcherProvider.main()) {
                        // A missing callback counts as not visible.
                        this@InternalMeasurementsService.checkVisibility?.invoke() ?: false
                    }

                while (true) {
                    val now = systemService.getElapsedTimesMs()

                    if (isVisible) {
                        // Example: with a new config visible at polls 1000, 1500 and 2000 ms,
                        // firstShownAt becomes 1000 and timeInView goes 0, then 500, then 1000.
                        if (this@InternalMeasurementsService.widgetConfig != widgetConfig) {
                            this@InternalMeasurementsService.timeInView = 0L
                            this@InternalMeasurementsService.widgetConfig = widgetConfig
                            firstShownAt = now
                            trackView(result)
                        }

                        // The first visible poll after a hidden stretch only sets visibleSince, so
                        // hidden time never adds to timeInView.
                        if (this@InternalMeasurementsService.visibleSince > -1) {
                            timeInView += now - this@InternalMeasurementsService.visibleSince
                        }

                        this@InternalMeasurementsService.visibleSince = now

                        loggingService.logV("Measurements >>> WIDGET VISIBLE >>> timeInView = ${timeInView}ms, firstShown = ${firstShownAt}ms")
                    } else {
                        // Only the gap to the previous visible poll counts, so a single hidden
                        // poll drops up to 500 ms around it.
                        this@InternalMeasurementsService.visibleSince = -1
                    }

                    delay(500L)
                    isVisible =
                        withContext(dispatcherProvider.main()) {
                            this@InternalMeasurementsService.checkVisibility?.invoke() ?: false
                        }
                }
            }
    }

    override fun stop() {
        if (visibilityJob?.isActive == true) {
            loggingService.logI("Measurements >>> STOP >>> config = $widgetConfig")

            // Nulling the callback before cancelling means any poll still in flight reads false.
            checkVisibility = null
            visibilityJob?.cancel()
            // Reset so the time spent stopped is not added when measuring resumes.
            visibleSince = -1
        }
    }

    override fun trackClick(result: FdpWidgetResult) {
        if (result !is FdpWidgetResult.Success) return

        // Results without placement and variant ids are not tracked
        if (result.placementId.isEmpty() && result.variantId.isEmpty()) return

        // Config types other than the four listed return without sending an event.
        val eventName =
            when (result.widgetConfig) {
                is WidgetConfig.InLineBanner -> "widget-in-line-banner-click"
                is WidgetConfig.Interstitial -> "widget-interstitial-click"
                is WidgetConfig.Popup -> "widget-pop-up-click"
                is WidgetConfig.PinnedPromo -> "widget-pinned-click"
                else -> return
            }

        // timeToAction subtracts firstShownAt, which is still -1 if the widget was never seen
        // visible. timeInView holds whatever the loop last accumulated.
        val payload =
            mapOf(
                "placementId" to FdpEventAttribute.StringAttr(result.placementId),
                "variantId" to FdpEventAttribute.StringAttr(result.variantId),
                "destinationUrl" to FdpEventAttribute.StringAttr(result.widgetConfig.ctaUrl()),
                "language" to FdpEventAttribute.StringAttr(systemService.getLanguageTag()),
                "screenName" to FdpEventAttribute.StringAttr(result.screenTag),
                "timeInView" to FdpEventAttribute.LongAttr(timeInView),
                "timeToAction" to FdpEventAttribute.LongAttr(systemService.getElapsedTimesMs() - firstShownAt),
            )

        loggingService.logI("Measurements >>> TRACK WIDGET ACTION >>> label = $eventName, payload = $payload")
        fdpEventTracker.trackEvent(eventName, payload)
    }

    override fun trackDismiss(result: FdpWidgetResult) {
        if (result !is FdpWidgetResult.Success) return

        // Results without placement and variant ids are not tracked
        if (result.placementId.isEmpty() && result.variantId.isEmpty()) return

        // Inline banners have a click event but no dismiss event, so they fall through to the
        // return.
        val eventName =
            when (result.widgetConfig) {
                is WidgetConfig.Interstitial -> "widget-interstitial-dismiss"
                is WidgetConfig.Popup -> "widget-pop-up-dismiss"
                is WidgetConfig.PinnedPromo -> "widget-pinned-dismiss"
                else -> return
            }

        val payload =
            mapOf(
                "placementId" to FdpEventAttribute.StringAttr(result.placementId),
                "variantId" to FdpEventAttribute.StringAttr(result.variantId),
                "destinationUrl" to FdpEventAttribute.StringAttr(result.widgetConfig.ctaUrl()),
                "language" to FdpEventAttribute.StringAttr(systemService.getLanguageTag()),
                "screenName" to FdpEventAttribute.StringAttr(result.screenTag),
                "timeInView" to FdpEventAttribute.LongAttr(timeInView),
                "timeToAction" to FdpEventAttribute.LongAttr(systemService.getElapsedTimesMs() - firstShownAt),
            )

        loggingService.logI("Measurements >>> TRACK WIDGET ACTION >>> label = $eventName, payload = $payload")
        fdpEventTracker.trackEvent(eventName, payload)
    }

    /**
     * The polling loop calls this once per newly visible config; unlike click and dismiss, its
     * payload carries no timing or destination fields.
     */
    fun trackView(result: FdpWidgetResult) {
        if (result !is FdpWidgetResult.Success) return

        // Results without placement and variant ids are not tracked
        if (result.placementId.isEmpty() && result.variantId.isEmpty()) return

        val eventName =
            when (result.widgetConfig) {
                is WidgetConfig.InLineBanner -> "widget-in-line-banner-view"
                is WidgetConfig.Interstitial -> "widget-interstitial-view"
                is WidgetConfig.Popup -> "widget-pop-up-view"
                is WidgetConfig.PinnedPromo -> "widget-pinned-view"
                else -> return
            }

        val payload =
            mapOf(
                "placementId" to FdpEventAttribute.StringAttr(result.placementId),
                "variantId" to FdpEventAttribute.StringAttr(result.variantId),
                "language" to FdpEventAttribute.StringAttr(systemService.getLanguageTag()),
                "screenName" to FdpEventAttribute.StringAttr(result.screenTag),
            )

        loggingService.logI("Measurements >>> TRACK WIDGET VIEW >>> label = $eventName, payload = $payload}")
        fdpEventTracker.trackEvent(eventName, payload)
    }

    companion object
}
