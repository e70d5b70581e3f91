/*
 * Renders inline banner Template3, which has a background image and a separate foreground image.
 * bindConfig inflates the Template3 layout into root, binds the title and description as markdown
 * and the call-to-action as text, and makes root open the CTA URI when toUriOrNull yields one.
 * bindBanner posts a task on root that loads the background at root's measured size and the
 * foreground at its own view's measured size. Both methods return early for other config types,
 * and bindBanner relies on bindConfig having inflated the layout it searches.
 */
package com.pl.library.fdp.core.widgets.inlinebanner.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.setVisible
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.inlinebanner.InlineBannerTemplate
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

internal class Template3BannerView(
    root: ViewGroup,
    fdpResult: FdpWidgetResult?,
    measurementsService: MeasurementsService?,
    imageLoader: ImageLoader,
) : InlineBannerTemplate(root, fdpResult, measurementsService, imageLoader) {
    override fun bindBanner(config: WidgetConfig.InLineBanner) {
        // Configs for other templates are ignored, so nothing is loaded for them.
        if (config !is WidgetConfig.InLineBanner.Template3) return

        // images are loaded after layout so the measured sizes are known
        root.post {
            // Runs inside the posted task, so the view lookup happens after bindBanner has
            // returned.
            val imageView = root.findViewById<AppCompatImageView>(R.id.fdp_in_line_template_3_background)
            imageView?.let {
                imageView.loadOnDemandImage(
                    imageLoader = imageLoader,
                    widgetImage = config.image,
                    width = root.measuredWidth,
                    height = root.measuredHeight,
                ) {
                    // Only this callback makes the Template3 root VISIBLE, once the background
                    // loader calls back.
                    root.findViewById<View>(R.id.fdp_in_line_template_3_root)?.visibility = View.VISIBLE
                }
            }

            // The id is searched under root, so the first matching view in root's hierarchy is the
            // one loaded.
            val foregroundImageView = root.findViewById<AppCompatImageView>(R.id.fdp_foreground_image)
            foregroundImageView?.let {
                // Width and height come from the foreground view itself, not from root.
                foregroundImageView.loadOnDemandImage(
                    imageLoader,
                    config.foregroundImage,
                    foregroundImageView.measuredWidth,
                    foregroundImageView.measuredHeight,
                    null,
                ) {
                    // The foreground's visibility is set only here, from foregroundImage.enabled.
                    foregroundImageView.setVisible(config.foregroundImage.enabled)
                }
            }
        }
    }

    override fun bindConfig(config: WidgetConfig) {
        if (config !is WidgetConfig.InLineBanner.Template3) return

        // The inflated layout is added to root; calling this again would attach a second copy, and
        // lookups by id would still return the first one.
        LayoutInflater.from(context).inflate(R.layout.fdp_in_line_template_3, root)

        root.run {
            // keeps the root layout's transition from animating its parent hierarchy
            findViewById<ViewGroup>(R.id.fdp_in_line_template_3_root)?.layoutTransition?.setAnimateParentHierarchy(
                false,
            )
            findViewById<MarkdownView>(R.id.fdp_in_line_template_3_title)?.run {
                bindMarkdown(config.title)
            }
            findViewById<MarkdownView>(R.id.fdp_in_line_template_3_description)?.run {
                bindMarkdown(config.description)
            }
            findViewById<MaterialTextView>(R.id.fdp_in_line_template_3_action)?.run {
                bindText(config.ctaText)
            }
        }

        val uri = config.ctaUrl.toUriOrNull()

        // When no URI can be formed, this method adds no click listener and leaves any existing
        // one in place.
        if (uri != null) {
            root.setOnClickListener { openLink(uri) }
        }
    }
}
