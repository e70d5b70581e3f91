/*
 * Wraps AppMetadataBodyDto under the app_metadata key, producing JSON of the form {"app_metadata":
 * {...}}.
 */
package com.calvodex.formulae.sso_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppMetadataDto(
    @SerialName("app_metadata")
    val appMetadataBodyDto: AppMetadataBodyDto
)
