package com.calvodex.formulae.deeplink_domain.utils

import android.content.Intent
import android.net.Uri
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.deeplink_domain.entity.NavDestination

class DeepLinkParser(
    private val newsResolver: ServiceUrls
) {
    private val webUrlPattern: Regex by lazy {
        Regex(
            "^https://[^/]+/[^/]+/"
        )
    }

    fun normalizeIntent(intent: Intent) {
        intent.dataString?.let { webUrl ->
            val normalizedUri = webUrlPattern.replace(webUrl, "fe://")
            intent.data = Uri.parse(normalizedUri)
        }
    }

    fun parseDeepLink(deepLink: String?) : NavDestination? {
        deepLink?.let { link ->
            return when {
                link.startsWith("fe://") -> resolveDestination(
                    1,
                    link,
                    Regex("fe://")
                )?: NavDestination.MainNav(link)
                webUrlPattern.containsMatchIn(link) -> resolveDestination(
                    2, link,
                    webUrlPattern
                ) ?: NavDestination.MainNav(link)
                else -> null
            }
        } ?: return null
    }

    private fun resolveDestination(
        mode: Int,
        deepLink: String,
        removePattern: Regex
    ): NavDestination.ContentDestination? {
        val destination = removePattern.replace(
            deepLink,
            ""
        ).substringBefore("/").substringBefore("?")
        // In web mode a news article keeps the original URL; otherwise its URL is built by
        // newsResolver from the parsed id.
        return when (destination) {
            "video" -> NavDestination.ContentDestination.Video(
                parseContentId(deepLink)
            )
            "news" -> NavDestination.ContentDestination.Article(
                url = if (mode == 2) deepLink else
                    newsResolver.newsUrl(null, parseContentId(deepLink)),
                articleId = parseContentId(deepLink)
            )

            "boxset" -> NavDestination.ContentDestination.Boxset(
                parseContentId(deepLink)
            )

            "live_hub" -> NavDestination.ContentDestination.LiveHubDestination

            "driver_radio" -> NavDestination.ContentDestination
                .DriverRadioDestination

            "predictors" -> NavDestination.ContentDestination.PredictorsDestination

            "results" -> NavDestination.ContentDestination.Results(
                url = deepLink
            )

            else -> null
        }
    }

    companion object {
        private fun parseContentId(url: String): Long {
            val trimmedString = url.trim()
            return if (trimmedString.filter { it.isDigit() } == trimmedString) {
                trimmedString.toLongOrNull() ?: -1
            } else {
                url.substringAfterLast("/", url).trim().toLongOrNull() ?: -1
            }
        }
    }
}
