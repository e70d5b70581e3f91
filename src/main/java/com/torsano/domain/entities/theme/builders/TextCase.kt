package com.torsano.domain.entities.theme.builders

/**
 * How button and title texts are cased by the theme.
 */
enum class TextCase {
    DEFAULT,
    LOWER,
    UPPER,
}
