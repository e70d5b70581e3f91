/*
 * Default pinned promo template. On construction it inflates its layout into itself and binds the
 * DefaultTemplate config's title, description, call-to-action and close button, then loads the
 * background and foreground images after layout. The CTA opens its URL through openUri. The close
 * button reports a dismiss to measurements and runs the action given by setDismissibleAction.
 * Configs of any other type leave the view empty.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.setVisible
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.core.widgets.bindMarkdown
import com.pl.library.fdp.core.widgets.bindText
import com.pl.library.fdp.core.widgets.loadOnDemandImage
import com.pl.library.fdp.core.widgets.pinnedpromo.PinnedPromoView
import com.pl.library.fdp.core.widgets.toUriOrNull
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.lang.ref.WeakReference

internal class DefaultPinnedPromoView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : PinnedPromoView(context, attrs, defStyleAttr, defStyleRes) {

        // Held weakly, so the close button runs the action only while the lambda is still
        // reachable.
        private var dismissibleAction: WeakReference<(() -> Unit)>? = null

        private fun getStickyView(): View {
            // Inflating with this view as root attaches the layout to it and returns this view,
            // not the layout's own root.
            val defaultPinnedPromo =
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.fdp_pinned_promo_default, this)

            return defaultPinnedPromo
        }

        override fun bindConfig(config: WidgetConfig) {
            // Other template types bind nothing, so the view stays empty.
            if (config !is WidgetConfig.PinnedPromo.DefaultTemplate) return
            val view = getStickyView()
            view.findViewById<CardView>(R.id.fdp_card).run {
                setOnClickListener { onCardClicked(it) }

                findViewById<MarkdownView?>(R.id.fdp_pinned_promo_default_title)?.bindMarkdown(config.title)
                findViewById<MarkdownView?>(R.id.fdp_pinned_promo_default_description)?.bindMarkdown(config.description)
                findViewById<MaterialTextView?>(R.id.fdp_pinned_promo_default_action)?.run {
                    // If toUriOrNull gives null the button gets no click listener, but its text is
                    // still bound.
                    config.ctaUrl.toUriOrNull()?.let { uri ->
                        setOnClickListener { handleCtaClick(uri = uri, view = it) }
                    }
                    bindText(config.ctaText)
                }
                findViewById<AppCompatImageView?>(R.id.fdp_close_cta)?.run {
                    setOnClickListener { dismissOnClose(view = it) }
                }
                findViewById<ViewGroup?>(R.id.fdp_pinned_promo_default_root)?.run {
                    // Stops the root's layout transition, if it has one, from animating its parent
                    // views.
                    layoutTransition?.setAnimateParentHierarchy(false)
                }
                // Posted so it runs after layout, when the card's width and height used as the
                // image size are set.
                post { bindImages(view = this, config = config) }
            }
        }

        private fun onCardClicked(view: View) {}

        private fun handleCtaClick(
            uri: Uri,
            view: View,
        ) {
            openUri(uri)
        }

        private fun bindImages(
            view: CardView,
            config: WidgetConfig,
        ) {
            bindBackgroundAndForeground(view = view, config = config)
        }

        private fun bindBackgroundAndForeground(
            view: CardView,
            config: WidgetConfig,
        ) {
            val background =
                view
                    .findViewById<AppCompatImageView?>(R.id.fdp_pinned_promo_default_background)
            background?.run {
                loadOnDemandImage(
                    imageLoader = imageLoader,
                    widgetImage = (config as WidgetConfig.PinnedPromo.DefaultTemplate).image,
                    width = view.width,
                    height = view.height,
                ) {
                    // The background and root become visible only inside the image load callback.
                    this@run.setVisible(true)
                    view.findViewById<View>(R.id.fdp_pinned_promo_default_root).setVisible(
                        true,
                    )
                }
            }
            val foreground =
                view
                    .findViewById<AppCompatImageView?>(R.id.fdp_foreground_image)
            foreground?.run {
                // The foreground uses its own measured size rather than the card's.
                loadOnDemandImage(
                    imageLoader = imageLoader,
                    widgetImage = (config as WidgetConfig.PinnedPromo.DefaultTemplate).foregroundImage,
                    width = this@run.measuredWidth,
                    height = this@run.measuredHeight,
                    null,
                ) {
                    // Visibility follows the foreground image's enabled flag instead of always
                    // turning on.
                    this@run.setVisible(
                        config.foregroundImage
                            .enabled,
                    )
                }
            }
        }

        private fun dismissOnClose(view: View) {
            // trackImpression reports a dismiss to measurements, then the dismiss action runs if
            // it is still held.
            trackImpression()
            dismissibleAction?.get()?.invoke()
        }

        override fun setDismissibleAction(action: () -> Unit) {
            dismissibleAction = WeakReference(action)
        }
    }
