/*
 * Renders the default interstitial template from a result handed over through a static companion
 * slot. storeResult must be called before the activity starts; setupContent then checks the slot,
 * inflates the layout, and binds the close button, the markdown title and description, and the
 * call-to-action. Once the root view has been laid out, the background image is loaded at the
 * root's measured size.
 */
package com.pl.library.fdp.core.widgets.interstitial.templates

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.interstitial.BaseInterstitialActivity
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

class InterstitialDefaultTemplateActivity : BaseInterstitialActivity() {

    /**
     * Assigned in setupContent; contentView returns this view for the viewability check.
     */
    private lateinit var rootView: View

    /**
     * Reads the shared slot; this throws if storeResult was never called, which is why
     * setupContent checks isResultStored first.
     */
    override val result: FdpWidgetResult.Success
        get() = pendingResult

    override fun setupContent() {
        // After process death the system recreates this activity with the static slot empty.
        if (!isResultStored) return finish()
        val widgetResult = result
        // A config of the wrong type throws instead of rendering a partial template.
        val config = (widgetResult.widgetConfig as? WidgetConfig.Interstitial.DefaultTemplate)
            ?: throw FdpWrongWidgetError(
                WidgetType.Interstitial.serializedValue
            )

        setContentView(R.layout.fdp_interstitial_default)

        rootView = findViewById(R.id.fdp_interstitial_default_root)
        findViewById<ImageView>(R.id.fdp_interstitial_default_close)
            .setOnClickListener { dismiss() }

        findViewById<MarkdownView>(R.id.fdp_interstitial_default_title)
            .bindMarkdown(config.title)
        findViewById<MarkdownView>(R.id.fdp_interstitial_default_description)
            .bindMarkdown(config.description)

        findViewById<MaterialButton>(R.id.fdp_interstitial_default_action).apply {
            bindText(config.ctaText)
            // The click listener is set only when the URL parses; otherwise the button does
            // nothing when tapped.
            config.ctaUrl.toUriOrNull()?.let { uri: Uri ->
                setOnClickListener { openUrl(uri) }
            }
        }

        // Posted so that it runs after layout; if it ran right away, measuredWidth and
        // measuredHeight would still be 0.
        rootView.post { bindTemplate(config) }
    }

    override val contentView: View
        get() = rootView

    /**
     * Requests the background at the root's pixel size, so the image is loaded to fill the screen.
     */
    private fun bindTemplate(config: WidgetConfig.Interstitial.DefaultTemplate) {
        val backgroundImage = findViewById<ImageView>(R.id.fdp_interstitial_default_background)
        backgroundImage.loadOnDemandImage(
            imageLoader,
            config.image,
            rootView.measuredWidth,
            rootView.measuredHeight,
        )
    }

    companion object {
        /**
         * One slot is shared by all instances, and each storeResult overwrites it; the last stored
         * result is what any later launch renders.
         */
        private lateinit var pendingResult: FdpWidgetResult.Success
        /**
         * Becomes true after the first storeResult and stays true for the life of the process.
         */
        private val isResultStored get() = ::pendingResult.isInitialized

        fun storeResult(result: FdpWidgetResult.Success) {
            pendingResult = result
        }
    }
}
