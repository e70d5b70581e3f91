/*
 * Shows a popup dialog for the second popup template: title, description, a call-to-action button,
 * a close icon, a background image and an optional foreground image. bindView rejects any other
 * config type, binds the text, and sends close and link taps to the base fragment's reportCancel,
 * dismiss and openLink. The image loading is posted to the root so the measured sizes are set
 * before they are used. root is assigned only in bindView, and getWidgetView returns it.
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

internal class Template2Popup : BasePopupFragment() {

    private lateinit var root: View

    override fun bindView(view: View) {
        // Only a Template2 config is accepted. Any other popup config throws FdpWrongWidgetError,
        // which carries the Popup type's serialized value.
        val template = when (val widgetConfig = result.widgetConfig) {
            is WidgetConfig.Popup.Template2 -> widgetConfig
            else -> throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
        }
        root = view.findViewById(R.id.fdp_popup_template2_root)
        view.findViewById<MarkdownView>(R.id.fdp_popup_template2_title).bindMarkdown(template.title)
        view.findViewById<MarkdownView>(R.id.fdp_popup_template2_description).bindMarkdown(template.description)
        view.findViewById<AppCompatImageView>(R.id.fdp_popup_template2_close).setOnClickListener {
            onCloseClick()
        }

        view.findViewById<MaterialButton>(R.id.fdp_popup_template2_action).apply {
            bindText(template.ctaText)
            // The click listener is set only when ctaUrl converts to a Uri; otherwise the button
            // shows its text with no handler set here.
            template.ctaUrl.toUriOrNull()?.let { uri ->
                setOnClickListener { view ->
                    onUriClick(uri)
                }
            }
        }
        // The images are sized from measured views, so wait until the root has been laid out
        root.post {
            bindBackground(view, template)
        }
    }

    override fun getLayoutId(): Int = R.layout.fdp_popup_template2

    override fun getTheme(): Int = R.style.FdpRoundedCornersDialog

    override fun getWidgetView(): View = root

    private fun bindBackground(view: View, template: WidgetConfig.Popup.Template2) {
        val backgroundView = view.findViewById<ImageView>(R.id.fdp_popup_template2_background)
        // The background is sized from the root's measured dimensions, which stay zero until the
        // root has been measured.
        backgroundView.loadOnDemandImage(imageLoader, template.image, root.measuredWidth, root.measuredHeight)
        // findViewById may return null here, so the foreground image is bound only when the layout
        // has that view.
        view.findViewById<AppCompatImageView>(R.id.fdp_foreground_image)?.let { foregroundView ->
            foregroundView.loadOnDemandImage(
                imageLoader = imageLoader,
                widgetImage = template.foregroundImage,
                width = foregroundView.measuredWidth,
                height = foregroundView.measuredHeight,
                null
            ) {
                // The foreground view's visibility follows the image's enabled flag. It is set in
                // the trailing lambda passed to loadOnDemandImage, not right after the call.
                foregroundView.setVisible(template.foregroundImage.enabled)
            }
        }
    }

    /**
     * Unlike DefaultPopup, this method is private, so only this fragment's button uses it.
     */
    private fun onUriClick(uri: Uri) {
        openLink(uri)
    }

    private fun onCloseClick() {
        // The cancel is reported before the dialog is dismissed.
        reportCancel()
        dismiss()
    }
}
