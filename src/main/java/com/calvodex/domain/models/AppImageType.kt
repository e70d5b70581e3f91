/*
 * Eighteen fixed image kinds; ordinals follow declaration order, so reordering these constants
 * changes their ordinal values.
 */
package com.calvodex.domain.models

enum class AppImageType {
    NONE,
    DRIVER,
    DRIVER_PROFILE,
    DRIVER_ANGLED,
    DRIVER_IMAGE_RIGHT,
    DRIVER_IMAGE_LEFT,
    DRIVER_FLAG,
    DRIVER_CAR,
    TEAM_FLAG,
    TEAM_CAR,
    TEAM_HERO,
    TEAM_LOGO,
    RACE_HERO,
    RACE_FLAG,
    ARTICLE_THUMBNAIL,
    RACE_TRACK,
    DRIVER_HERO,
    RACE_SPONSOR
}
