/*
 * Base for full-width, rounded popup dialogs. It inflates a subclass layout, lets the subclass
 * bind it, and reports visibility, clicks and dismissals to the placement's measurement service.
 * The widget result and image loader live in companion statics, so initialize must run before a
 * popup attaches, or reading the lateinit result throws. Every instance shares the most recently
 * initialized values. Tracking starts in onAttach and stops in onDetach.
 */
package com.pl.library.fdp.core.widgets.popup

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import com.pl.library.fdp.core.CoreModule
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.setDialogFullWidth
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

internal abstract class BasePopupFragment : DialogFragment() {

    /**
     * Reads the companion loader on first use only, so a later initialize call does not change the
     * loader this instance already holds.
     */
    private val imageLoaderLazy = lazy { Companion.imageLoader }

    abstract fun getLayoutId(): Int
    abstract fun getWidgetView(): View?

    val result: FdpWidgetResult.Success
        get() = Companion.result

    val imageLoader: ImageLoader by imageLoaderLazy

    /**
     * Looked up by placement id on every access; a null service turns every tracking call into a
     * no-op.
     */
    val tracker: MeasurementsService?
        get() = CoreModule.getMeasurement(result.placementId)

    abstract fun bindView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
        setDialogFullWidth()
    }

    override fun getTheme(): Int {
        return R.style.FdpRoundedCornersDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startTracking()
    }

    override fun onDetach() {
        super.onDetach()
        stopTracking()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel (back press or touch outside) is reported as a dismiss before the base class
        // handles it; a plain dismiss() call does not pass through here.
        reportCancel()
        super.onCancel(dialog)
    }

    private fun startTracking() {
        trackVisibility()
    }

    private fun stopTracking() = tracker?.stop()

    fun reportCancel() {
        tracker?.trackDismiss(result)
    }

    private fun trackVisibility() {
        // The check is true only while the config is a popup and the widget view is shown, so a
        // null view counts as not visible.
        tracker?.start(result) {
            result.widgetConfig is WidgetConfig.Popup && getWidgetView()?.isShown == true
        }
    }

    fun openLink(uri: Uri) {
        tracker?.trackClick(result)
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(requireContext(), uri)
    }

    companion object {
        private lateinit var result: FdpWidgetResult.Success
        private lateinit var imageLoader: ImageLoader

        fun initialize(
            result: FdpWidgetResult.Success,
            imageLoader: ImageLoader = SharedServicesModule.provideImageLoader()
        ) {
            this.result = result
            this.imageLoader = imageLoader
        }
    }
}
