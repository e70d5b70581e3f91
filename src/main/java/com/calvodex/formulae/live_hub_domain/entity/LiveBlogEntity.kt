/*
 * Pairs a live blog's url with its baseUrl, both plain strings.
 */
package com.calvodex.formulae.live_hub_domain.entity

data class LiveBlogEntity(
    val url: String,
    val baseUrl: String,
)
