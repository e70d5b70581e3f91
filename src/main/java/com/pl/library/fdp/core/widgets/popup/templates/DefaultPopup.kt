/*
 * Shows a popup dialog for the default popup template. bindView checks the config type, binds the
 * title, description and call-to-action text, and routes close and link taps to the base
 * fragment's reportCancel, dismiss and openLink. The background image is loaded in a posted task
 * so that the root's width and height are known. root is set only in bindView, so calling
 * getWidgetView before bindView throws, because root is a lateinit property.
 */
package com.pl.library.fdp.core.widgets.popup.templates

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.core.widgets.popup.BasePopupFragment
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

internal class DefaultPopup : BasePopupFragment() {

    private lateinit var root: View

    override fun bindView(view: View) {
        // Any config other than DefaultTemplate throws FdpWrongWidgetError. For example, a
        // Template2 config passed to this fragment fails here before any view is touched.
        val template = when (val widgetConfig = result.widgetConfig) {
            is WidgetConfig.Popup.DefaultTemplate -> widgetConfig
            else -> throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
        }
        root = view.findViewById(R.id.fdp_popup_default_root)
        view.findViewById<AppCompatImageView>(R.id.fdp_popup_default_close).setOnClickListener {
            onCloseClick()
        }
        view.findViewById<MarkdownView>(R.id.fdp_popup_default_title).bindMarkdown(template.title)
        view.findViewById<MarkdownView>(R.id.fdp_popup_default_description).bindMarkdown(template.description)
        view.findViewById<MaterialButton>(R.id.fdp_popup_default_action).apply {
            bindText(template.ctaText)
            // A listener is attached only when ctaUrl converts to a Uri. If it does not, the
            // button still shows its text, but this code sets no click handler.
            template.ctaUrl.toUriOrNull()?.let { uri ->
                setOnClickListener {
                    onUriClick(uri)
                }
            }
        }
        // The background is sized from the root, so wait until it has been laid out
        root.post {
            bindBackground(view, template)
        }
    }

    override fun getLayoutId(): Int = R.layout.fdp_popup_default

    override fun getTheme(): Int = R.style.FdpRoundedCornersDialog

    override fun getWidgetView(): View = root

    private fun bindBackground(view: View, template: WidgetConfig.Popup.DefaultTemplate) {
        val backgroundView = view.findViewById<ImageView>(R.id.fdp_popup_default_background)
        // Both sizes come from the root, not from the background view. This is why the call runs
        // from root.post rather than directly in bindView.
        backgroundView.loadOnDemandImage(imageLoader, template.image, root.width, root.height)
    }

    /**
     * Declared internal, not private, so that MultiClickListener kind 0 can call it with a
     * DefaultPopup target.
     */
    internal fun onUriClick(uri: Uri) {
        openLink(uri)
    }

    private fun onCloseClick() {
        // Reports the cancel before dismissing, so the report is made while the fragment is still
        // showing.
        reportCancel()
        dismiss()
    }
}
