package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * A page's background; quiz pages show url and fall back to the playcard when it is absent.
 */
@Serializable
data class BackgroundDto(
    val url: String? = null,
) {
    companion object {
        val DEFAULT = BackgroundDto()
    }
}
