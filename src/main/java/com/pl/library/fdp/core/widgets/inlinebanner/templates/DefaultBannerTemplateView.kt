/*
 * Renders the default inline banner template. bindConfig inflates the default layout into root,
 * binds the title and description as markdown and the call-to-action as text, and makes root open
 * the CTA link when toUriOrNull yields a URI. bindBanner then loads the background image sized to
 * root and reveals the layout's root view from the load callback. Both methods ignore other config
 * types, and bindBanner finds its views only once bindConfig has inflated them.
 */
package com.pl.library.fdp.core.widgets.inlinebanner.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.inlinebanner.InlineBannerTemplate
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

internal class DefaultBannerTemplateView(
    root: ViewGroup,
    fdpResult: FdpWidgetResult?,
    measurementsService: MeasurementsService?,
    imageLoader: ImageLoader,
) : InlineBannerTemplate(root, fdpResult, measurementsService, imageLoader) {
    override fun bindBanner(config: WidgetConfig.InLineBanner) {
        if (config !is WidgetConfig.InLineBanner.DefaultTemplate) return

        val imageView = root.findViewById<AppCompatImageView>(R.id.fdp_in_line_default_background)
        imageView?.let {
            // The request is sized with root.width and root.height as they stand when this call
            // runs, and both are 0 if root has not been laid out yet.
            it.loadOnDemandImage(
                imageLoader,
                config.image,
                root.width,
                root.height,
            ) {
                // Only this callback sets the default root to VISIBLE, so the banner content
                // appears once the image loader invokes it.
                root.findViewById<View>(R.id.fdp_in_line_default_root)?.visibility = View.VISIBLE
            }
        }
    }

    override fun bindConfig(config: WidgetConfig) {
        if (config !is WidgetConfig.InLineBanner.DefaultTemplate) return

        // Because root is passed as parent, the inflated views are attached to it; a second call
        // would append another copy, and findViewById would keep returning the first one.
        LayoutInflater.from(context).inflate(R.layout.fdp_in_line_default, root)
        root.run {
            // keeps the root layout's transition from animating its parent hierarchy
            findViewById<ViewGroup>(R.id.fdp_in_line_default_root)?.layoutTransition?.setAnimateParentHierarchy(false)
            findViewById<MarkdownView>(R.id.fdp_in_line_default_title)?.run {
                bindMarkdown(config.title)
            }
            findViewById<MarkdownView>(R.id.fdp_in_line_default_description)?.run {
                bindMarkdown(config.description)
            }
            findViewById<MaterialTextView>(R.id.fdp_in_line_default_action)?.run {
                bindText(config.ctaText)
            }
        }

        val uri = config.ctaUrl.toUriOrNull()

        if (uri != null) {
            root.setOnClickListener { openLink(uri) }
        }
    }
}
