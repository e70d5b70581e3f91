/*
 * Describes how a promotional widget is shown, as a closed hierarchy: Popup, Interstitial,
 * InLineBanner and PinnedPromo families, each with one or more template variants, plus an
 * Unsupported fallback. Every variant carries title, description, call-to-action text and URL, and
 * an image, while the Popup, Interstitial and PinnedPromo families also carry a render delay.
 * ctaUrl() pulls the URL out of whichever variant it is given. The root declares Serializable.
 */
package com.pl.library.fdp.widgets.data.entities

import java.io.Serializable

sealed class WidgetConfig: Serializable {
    /**
     * Each Popup variant overrides renderDelayMillis and also passes the same value to this
     * constructor, so reading it through Popup or through the subtype gives the same number.
     */
    sealed class Popup(open val renderDelayMillis: Long) : WidgetConfig() {

        data class DefaultTemplate(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            override val renderDelayMillis: Long,
        ) : Popup(renderDelayMillis)

        /**
         * Template2 and Template3 have identical fields, so only their type tells them apart; data
         * class equality checks the type, so equal values in the two never compare equal.
         */
        data class Template2(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val foregroundImage: WidgetImage,
            override val renderDelayMillis: Long
        ) : Popup(renderDelayMillis)

        data class Template3(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val foregroundImage: WidgetImage,
            override val renderDelayMillis: Long,
        ) : Popup(renderDelayMillis)
    }

    sealed class Interstitial(open val renderDelayMillis: Long) : WidgetConfig() {

        data class DefaultTemplate(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            override val renderDelayMillis: Long
        ) : Interstitial(renderDelayMillis)
    }

    /**
     * Unlike the other families, inline banners have no renderDelayMillis.
     */
    sealed class InLineBanner : WidgetConfig() {
        data class DefaultTemplate(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage
        ) : InLineBanner()

        data class Template2(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val foregroundImage: WidgetImage
        ) : InLineBanner()

        data class Template3(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val foregroundImage: WidgetImage
        ) : InLineBanner()
    }


    sealed class PinnedPromo(open val renderDelayMillis: Long) : WidgetConfig() {
        /**
         * position is the only nullable field in the hierarchy.
         */
        data class DefaultTemplate(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val position: WidgetPosition?,
            val foregroundImage: WidgetImage,
            override val renderDelayMillis: Long
        ) : PinnedPromo(renderDelayMillis)
    }

    object Unsupported : WidgetConfig()

    /**
     * The sealed hierarchy makes this when exhaustive without an else, so adding a variant fails
     * to compile until a branch is added here.
     */
    fun ctaUrl(): String = when (this) {
        is Popup.Template2 -> ctaUrl
        is Popup.Template3 -> ctaUrl
        is InLineBanner.Template2 -> ctaUrl
        is InLineBanner.Template3 -> ctaUrl
        is PinnedPromo.DefaultTemplate -> ctaUrl
        is Interstitial.DefaultTemplate -> ctaUrl
        is InLineBanner.DefaultTemplate -> ctaUrl
        is Popup.DefaultTemplate -> ctaUrl
        /**
         * Unsupported is a singleton object, so it is matched by equality rather than by type, and
         * yields an empty string so the return type stays non-null.
         */
        Unsupported -> ""
    }
}
