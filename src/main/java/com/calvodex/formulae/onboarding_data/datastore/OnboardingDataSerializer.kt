/*
 * Converts OnboardingPreferences to and from protobuf bytes for the DataStore, and hands the
 * default preferences to ProtoDataStoreSerializer.
 */
package com.calvodex.formulae.onboarding_data.datastore

import com.calvodex.formulae.datastore.ProtoDataStoreSerializer
import com.calvodex.formulae.onboarding_data.OnboardingPreferences
import java.io.InputStream
import java.io.OutputStream

/**
 *  Proto Storage Contract for Onboarding module
 */
class OnboardingDataSerializer(preferences : OnboardingPreferences)
    : ProtoDataStoreSerializer<OnboardingPreferences>(preferences) {
    /**
     * Parses the whole stream as one message. A parse error passes up to the caller and is not
     * replaced by the default here.
     */
    override fun readFrom(input: InputStream): OnboardingPreferences =
        OnboardingPreferences.parseFrom(input)

    override fun writeTo(preferenceReceived: OnboardingPreferences, output: OutputStream) {
        // Writes the message in protobuf wire format straight to the stream that the DataStore
        // provides.
        preferenceReceived.writeTo(output)
    }
}
