/*
 * Lists the supported social networks, each pairing a lookup key with a profile link and a logo
 * drawable resource, and resolves a free-text key to one of them.
 */
package com.calvodex.formulae.common.ui.models

import com.calvodex.formulae.R
import java.util.Locale

enum class SocialNetworkType(val key: String, val url: String, val logo: Int) {
    TWITTER("twitter", "https://twitter.com/ExampleRacing", R.drawable.twiter_logo),
    INSTAGRAM("instagram", "https://www.instagram.com/exampleracing/", R.drawable.instagram_logo),
    FACEBOOK("facebook", "https://www.facebook.com/exampleracing/", R.drawable.facebook_logo),
    YOUTUBE("youtube", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", R.drawable.youtube_logo);

    companion object {
        /**
         * Lowercases with the default locale and trims the input before matching; a null key or no
         * match returns null.
         */
        fun fromKey(key: String?): SocialNetworkType? =
            key?.let { values().firstOrNull { it.key == key.lowercase(Locale.getDefault()).trim() } }
    }
}
