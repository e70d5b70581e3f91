package com.torsano.domain.entities.pages

/**
 * Page kinds as the pager lays them out: images and videos share one layout.
 */
enum class MultimediaPageType {
    IMAGE_OR_VIDEO,
    POLL,
    QUIZ,
    EMPTY,
}
