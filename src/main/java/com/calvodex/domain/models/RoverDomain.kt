/*
 * Holds an experience's ID and title plus an optional video ID and title, and is Serializable.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class RoverDomain (
    val experienceID: String,
    val title: String,
    val videoExperienceID: String?,
    val videoTitle: String?
): Serializable
