/*
 * Shows a popup dialog for the third popup template, with the same parts as Template2Popup: title,
 * description, a call-to-action button, a close icon, a background image and an optional
 * foreground image. bindView accepts only a Template3 config, binds the text, and wires taps to
 * openLink, or to reportCancel followed by dismiss. The images are loaded in a task posted to the
 * root, using measured sizes. root is assigned only in bindView, so getWidgetView depends on
 * bindView having run first.
 */
package com.pl.library.fdp.core.widgets.popup.templates

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.setVisible
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.core.widgets.popup.BasePopupFragment
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

internal class Template3Popup : BasePopupFragment() {

    private lateinit var root: View

    override fun bindView(view: View) {
        // Any other popup config throws FdpWrongWidgetError, so each template fragment must be
        // paired with its own config subtype.
        val template = when (val widgetConfig = result.widgetConfig) {
            is WidgetConfig.Popup.Template3 -> widgetConfig
            else -> throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
        }
        root = view.findViewById(R.id.fdp_popup_template_3_root)
        view.findViewById<MarkdownView>(R.id.fdp_popup_template_3_title).bindMarkdown(template.title)
        view.findViewById<MarkdownView>(R.id.fdp_popup_template_3_description).bindMarkdown(template.description)

        view.findViewById<AppCompatImageView>(R.id.fdp_popup_template_3_close).setOnClickListener {
            onCloseClick()
        }
        view.findViewById<MaterialButton>(R.id.fdp_popup_template_3_action).apply {
            bindText(template.ctaText)
            // If ctaUrl does not convert to a Uri, the button is left without a click handler from
            // this code.
            template.ctaUrl.toUriOrNull()?.let { uri ->
                setOnClickListener { view ->
                    openUri(uri)
                }
            }
        }
        // The images are sized from measured views, so wait until the root has been laid out
        root.post {
            bindBackground(view, template)
        }
    }

    override fun getLayoutId(): Int = R.layout.fdp_popup_template3

    override fun getWidgetView(): View = root

    override fun getTheme(): Int = R.style.FdpRoundedCornersDialog

    private fun bindBackground(view: View, template: WidgetConfig.Popup.Template3) {
        val backgroundView = view.findViewById<ImageView>(R.id.fdp_popup_template_3_background)
        // The background uses the root's measured size; read before layout, both values would be
        // zero.
        backgroundView.loadOnDemandImage(imageLoader, template.image, root.measuredWidth, root.measuredHeight)

        // This view is optional in the layout; when findViewById returns null, the foreground
        // image is skipped.
        view.findViewById<AppCompatImageView>(R.id.fdp_foreground_image)?.let { foregroundView ->
            foregroundView.loadOnDemandImage(
                imageLoader = imageLoader,
                widgetImage = template.foregroundImage,
                width = foregroundView.measuredWidth,
                height = foregroundView.measuredHeight,
                null
            ) {
                // Visibility is set from the enabled flag inside the trailing lambda passed to
                // loadOnDemandImage.
                foregroundView.setVisible(template.foregroundImage.enabled)
            }
        }
    }

    private fun openUri(uri: Uri) {
        openLink(uri)
    }

    /**
     * Declared internal so that PopupClickListener2 kind 0 can close this popup. It reports the
     * cancel, then dismisses.
     */
    internal fun onCloseClick() {
        reportCancel()
        dismiss()
    }
}
