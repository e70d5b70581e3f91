/*
 * Holds one social link's nullable fields; Serializable so it can be passed as serialized data.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class Social(
    val type: Int?,
    val typeName: String?,
    val id: Int?,
    val url: String?,
    val title: String?,
    val icon: String?,
    val text: String?

): Serializable
