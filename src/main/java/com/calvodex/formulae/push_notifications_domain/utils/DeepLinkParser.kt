/*
 * Turns a notification's link data into a Uri, whether it arrives as Intent extras or as the data
 * map of a Firebase RemoteMessage. Both paths prefer a "links" JSON array, read through
 * parseLinksJson, over single "deeplink" then "link" values.
 */
package com.calvodex.formulae.push_notifications_domain.utils

import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import kotlinx.serialization.json.Json

class DeepLinkParser {
    /**
     * The link an intent carries, read as getDeepLinkFromIntent reads it.
     */
    fun extractDeeplink(intent: Intent?): Uri? = getDeepLinkFromIntent(intent)

    companion object {
        internal fun parseLinksJson(json: String?): Uri? {
            return try {
                // Any decoding failure returns null instead of throwing; from a decoded array only
                // the first entry is used, so ["a","b"] yields a.
                val linksList = Json.decodeFromString<List<String>>(json ?: "")
                if (linksList.isEmpty()) return null
                Uri.parse(linksList.first())
            } catch (e: Exception) {
                null
            }
        }

        fun getDeepLinkFromIntent(intent: Intent?): Uri? {
            // Once a "links" extra is present, the single-link extras are never consulted, even if
            // that JSON fails to parse.
            if (intent?.hasExtra("links") == true) {
                return parseLinksJson(intent.getStringExtra("links"))
            }else{
                return try {
                    // When both extras are set, "deeplink" wins over "link".
                    val link = intent?.getStringExtra("deeplink") ?: intent?.getStringExtra("link")
                    Uri.parse(link)
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun getDeepLinkFromMessage(remoteMessage: RemoteMessage): Uri? {
            val data = remoteMessage.data
            // Keys are checked in the order links, deeplink, link, so the first present key
            // decides the result.
            return when {
                data.containsKey("links") -> parseLinksJson(data["links"])
                data.containsKey("deeplink") -> Uri.parse(data["deeplink"])
                data.containsKey("link") -> Uri.parse(data["link"])
                else -> null
            }
        }
    }
}
