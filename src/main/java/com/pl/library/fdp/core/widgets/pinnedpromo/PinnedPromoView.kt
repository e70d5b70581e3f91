/*
 * Base view for pinned promo templates, reading the current result and image loader from companion
 * state. initialize must run before any subclass is constructed, because the init block binds the
 * stored result, and reading an unset lateinit throws. Attaching to a window starts measurement
 * tracking for the result's placement, and detaching stops it.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsIntent
import com.pl.library.fdp.core.CoreModule
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

internal abstract class PinnedPromoView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Shared by every instance, so replacing it also changes what existing views report.
         */
        private lateinit var result: FdpWidgetResult.Success
        lateinit var imageLoader: ImageLoader

        fun initialize(result: FdpWidgetResult.Success, imageLoader: ImageLoader = SharedServicesModule.provideImageLoader()) {
            this.result = result
            this.imageLoader = imageLoader
        }
    }

    init {
        bindConfig(result.widgetConfig)
    }

    abstract fun bindConfig(config: WidgetConfig)

    fun openUri(uri: Uri) {
        getMeasurementsService()?.trackClick(result)
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }

    fun trackImpression() {
        getMeasurementsService()?.trackDismiss(result)
    }

    fun getMeasurementsService(): MeasurementsService? {
        return CoreModule.getMeasurement(result.placementId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The visibility check given to the tracker is true only while the config is a PinnedPromo
        // and the view is shown.
        getMeasurementsService()?.start(result) {
            result.widgetConfig is WidgetConfig.PinnedPromo && isShown
        }
    }

    override fun onDetachedFromWindow() {
        getMeasurementsService()?.stop()
        super.onDetachedFromWindow()
    }

    abstract fun setDismissibleAction(action: () -> Unit)
}
