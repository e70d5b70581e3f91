package com.torsano.domain.entities

/**
 * The SDK's server environment. serializedValue is stored in the prefs, read from the manifest
 * meta-data StorytellerEnvironment, and prefixed to the API host outside production.
 */
enum class Environment(val serializedValue: String) {
    DEV("dev"),
    STAGING("staging"),
    PRODUCTION("production"),
}
