/*
 * Hosts an inline banner for a widget result and ties its display and measurement to the view
 * lifecycle. bind() unbinds on a non-success result and throws for a config that is not an inline
 * banner. It ignores a result equal to the current one; otherwise it resets, starts measurement,
 * creates the matching template and requests layout. Each layout pass with a non-zero size rebinds
 * the banner on that template, and attach and detach restart and stop measurement. The measurement
 * service is looked up from fdpResult's placementId, so fdpResult must be set before tracking and
 * read before it is cleared.
 */
package com.pl.library.fdp.core.widgets.inlinebanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.CoreModule
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.inlinebanner.templates.DefaultBannerTemplateView
import com.pl.library.fdp.core.widgets.inlinebanner.templates.Template2BannerView
import com.pl.library.fdp.core.widgets.inlinebanner.templates.Template3BannerView
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

/**
 * An inline widget view.
 * It measures access to view, does a click tracking and starts CustomTabs activity when needed
 */
class FdpWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var fdpResult: FdpWidgetResult? = null

    private var inLineView: InlineBannerTemplate? = null

    /**
     * Templates receive this loader when they are constructed, so replacing it affects only later
     * binds.
     */
    internal var imageLoader: ImageLoader = SharedServicesModule.provideImageLoader()

    private fun doLayout() {
        // Skips until the view has a size, then calls bindBanner on every layout pass.
        if (width == 0 || height == 0) return
        (fdpResult as? FdpWidgetResult.Success)?.widgetConfig?.also { config ->
            (config as? WidgetConfig.InLineBanner)?.also {
                inLineView?.apply {
                    bindBanner(it)
                }
            } ?: kotlin.run { doUnBind() }
        }
    }

    private fun bindInLine(inLineBanner: WidgetConfig.InLineBanner) {
        // Picks the template by subtype, with this view as the root. The template's constructor
        // binds the config right away.
        inLineView = when (inLineBanner) {
            is WidgetConfig.InLineBanner.DefaultTemplate -> DefaultBannerTemplateView(
                this,
                fdpResult = fdpResult,
                measurementsService = getMeasurementsService(),
                imageLoader = imageLoader
            )
            is WidgetConfig.InLineBanner.Template2 -> Template2BannerView(
                this,
                fdpResult = fdpResult,
                measurementsService = getMeasurementsService(),
                imageLoader = imageLoader
            )
            is WidgetConfig.InLineBanner.Template3 -> Template3BannerView(
                this,
                fdpResult = fdpResult,
                measurementsService = getMeasurementsService(),
                imageLoader = imageLoader
            )
        }
    }

    private fun doUnBind() {
        // Stops measurement first, because the service is found through fdpResult, which is
        // cleared next.
        getMeasurementsService()?.stop()
        fdpResult = null
        inLineView = null
        setOnClickListener(null)
        removeAllViews()
    }

    private fun getMeasurementsService(): MeasurementsService? =
        fdpResult?.placementId?.let { CoreModule.getMeasurement(it) }

    fun bind(result: FdpWidgetResult) = doBind(result)

    @VisibleForTesting
    internal fun doBind(result: FdpWidgetResult) {
        // Non-success results clear the view without throwing.
        if (result !is FdpWidgetResult.Success) {
            doUnBind()
            return
        }

        if (result.widgetConfig !is WidgetConfig.InLineBanner) {
            doUnBind()
            throw FdpWrongWidgetError(WidgetType.Promo.serializedValue)
        }

        // If the result equals the bound one by ==, the current views and tracking are kept.
        if (fdpResult == result) {
            // no need to rebind
            return
        } else {
            doUnBind()
            fdpResult = result
        }

        // track widget
        trackWidget(result)

        // bind inline view
        (result.widgetConfig as WidgetConfig.InLineBanner).also {
            // Layout triggers doLayout, which calls bindBanner once the view has a size.
            bindInLine(it)
            requestLayout()
        }
    }

    private fun trackWidget(result: FdpWidgetResult) {
        // Reads fdpResult, not the argument, so it does nothing when nothing is bound.
        val config = (fdpResult as? FdpWidgetResult.Success)?.widgetConfig ?: return

        // The lambda passed to start reports isShown for inline banners and false for other
        // configs.
        getMeasurementsService()?.start(result) {
            when (config) {
                is WidgetConfig.InLineBanner -> isShown
                // other view types are ignored when view isn't attached and isShown
                else -> false
            }
        }
    }

    private fun doAttach() {
        // Attaching a bound view again restarts measurement for the same result.
        fdpResult?.also {
            trackWidget(it)
        }
    }

    private fun doDetach() {
        getMeasurementsService()?.stop()
    }

    // view methods mapping
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        doAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        doDetach()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        doLayout()
    }

    /**
     * Removes all visual representation and unbind the internal state.
     */
    fun unbind() = doUnBind()
}
