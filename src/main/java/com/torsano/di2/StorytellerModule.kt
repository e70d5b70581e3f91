package com.torsano.di2

/**
 * The SDK's module object handed to AppComponent and passed on to the factories that take a
 * module. It holds no state.
 */
internal class StorytellerModule
