/*
 * A fixed set of eight media type constants, with no fields or behavior.
 */
package com.calvodex.domain.models

enum class MediaType { FLAG, HERO, TRACK, CAR, PROFILE, BACKGROUND, ICON, LOGO }
