package com.calvodex.formulae.onboarding_data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import com.calvodex.formulae.datastore.DataStoreFactory
import com.calvodex.formulae.onboarding_data.OnboardingPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Storage for onboarding info for Formulae
 */
class OnBoardingDataStoreManager(context: Context) {

    /**
     * Default with userOnboarded false: the serializer default, the value on read errors and when
     * no value is emitted.
     */
    private val preferences = OnboardingPreferences.newBuilder().apply {
        userOnboarded = false
    }.build()

    /**
     * Changing this file name makes the store read a different file, so saved state is not seen.
     */
    private val dataStore: DataStore<OnboardingPreferences> =
        DataStoreFactory.createDataStore(
            context = context,
            fileName = "onboarded_preferences.pb",
            serializer = OnboardingDataSerializer(preferences)

        )

    /**
     * Flow to read the User Onboarded state, emitting the default preferences on error
     */
    private val dataFlow: Flow<OnboardingPreferences> =
        dataStore.data.catch { emit(preferences) }

    /**
     * suspend function to update the userOnboarded flag to [onboarded]
     */
    suspend fun updateUserOnboarded(onboarded: Boolean) {
        // updateData runs the transform on the current stored value as one atomic update.
        dataStore.updateData(UpdateOnboardedSuspend(onboarded))
    }

    /**
     * returns true if the user is onboarded, false otherwise
     */
    suspend fun getIfUserIsOnboarded(): Boolean = (dataFlow.firstOrNull() ?: preferences).userOnboarded
}
