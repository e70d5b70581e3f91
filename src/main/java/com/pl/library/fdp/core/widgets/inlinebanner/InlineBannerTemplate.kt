/*
 * Base for inline banner template views. Construction binds a Success config at once, bindBanner
 * applies it again on layout, and openLink tracks a click before opening the URI in a Custom Tab.
 */
package com.pl.library.fdp.core.widgets.inlinebanner

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

internal abstract class InlineBannerTemplate(
    internal val root: ViewGroup,
    private val fdpResult: FdpWidgetResult?,
    private val measurementsService: MeasurementsService?,
    val imageLoader: ImageLoader
) {
    init {
        // A null or non-success result leaves the template unbound.
        if (fdpResult is FdpWidgetResult.Success) {
            bindConfig(fdpResult.widgetConfig)
        }
    }

    abstract fun bindConfig(config: WidgetConfig)

    abstract fun bindBanner(config: WidgetConfig.InLineBanner)

    val context: Context get() = root.context

    internal fun openLink(uri: Uri) {
        // click tracking
        fdpResult?.apply {
            measurementsService?.trackClick(this)
        }
        // open CT
        CustomTabsIntent.Builder()
            .build()
            .run {
                launchUrl(context, uri)
            }
    }
}
