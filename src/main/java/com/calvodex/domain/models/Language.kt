/*
 * Language entry pairing a name and display name with a URL prefix.
 */
package com.calvodex.domain.models

data class Language(
    val name: String,
    val displayName: String,
    val urlPrefix: String
)
