/*
 * Dagger factory that wraps the AttributesPrefs from its provider in a new
 * SharedPrefsUserAttributes.
 */
package com.torsano.di2

import com.torsano.di2.StorytellerModule
import com.torsano.attributes.AttributesPrefs
import com.torsano.attributes.SharedPrefsUserAttributes
import dagger.internal.Factory
import javax.inject.Provider

internal class SharedPrefsProvider(
    val module: StorytellerModule,
    val sharedPrefsProvider: Provider<AttributesPrefs>
) : Factory<SharedPrefsUserAttributes> {
    /**
     * Each call creates a new wrapper, so two calls give two distinct objects.
     */
    override fun get(): SharedPrefsUserAttributes {
        val sharedPrefs = sharedPrefsProvider.get()
        return SharedPrefsUserAttributes(sharedPrefs)
    }

}
