package com.torsano.di

import com.torsano.di2.GlobalComponentProvider

/** The SDK's root component (set at start-up). */
internal fun storytellerComponent() = GlobalComponentProvider.getGlobalComponent()
