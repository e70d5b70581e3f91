/*
 * Stores settings, session, environment and user state as JSON strings and booleans in two private
 * SharedPreferences files: a general one and a user one that logout clears. Getters decode with
 * the injected Json and fall back to an empty or null value when an entry is missing, blank or
 * fails to decode, so decoding errors never reach callers. initialize should run early, since
 * reads of user state before it miss values still held under the legacy keys. It moves those
 * entries into the user file and stores the environment named in the app's manifest metadata.
 */
package com.torsano.preferences

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.edit
import com.torsano.data.settings.Settings
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.UserInput
import com.torsano.domain.entities.UserStatusStore
import com.torsano.logging.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PreferenceServiceImpl(
    context: Context,
    private val json: Json,
) : UserStatusHolder,
    SettingsStore,
    SessionController {
    /**
     * Holds settings, the API key and the environment; logout leaves this file untouched.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Holds the onboarding flag, the status store and the PREFS_KEY_USER entry; logout clears only
     * this file.
     */
    private val userPrefs: SharedPreferences = context.getSharedPreferences(USER_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Missing, blank and undecodable JSON all yield UserStatusStore.EMPTY, so callers never see
     * null or a decoding exception.
     */
    override fun getUserStatusStore(): UserStatusStore =
            userPrefs.getString(PREFS_STATUS_STORE, null)?.let {
                try {
                    if (it.isNotBlank()) json.decodeFromString<UserStatusStore>(it) else UserStatusStore.EMPTY
                } catch (e: Exception) {
                    UserStatusStore.EMPTY
                }
            } ?: UserStatusStore.EMPTY
    override fun setUserStatusStore(value: UserStatusStore) {
            userPrefs.edit {
                putString(PREFS_STATUS_STORE, json.encodeToString(value))
            }
        }
    /**
     * Returns null for a missing, blank or undecodable entry; setSettings(null) stores the JSON
     * text null, which decodes back to null here.
     */
    override fun getSettings(): Settings? =
            sharedPrefs.getString(PREFS_KEY_SETTINGS, "")?.let {
                try {
                    if (it.isNotBlank()) json.decodeFromString<Settings?>(it) else null
                } catch (e: Exception) {
                    null
                }
            }
    override fun setSettings(settings: Settings?) {
            sharedPrefs.edit {
                putString(PREFS_KEY_SETTINGS, json.encodeToString(settings))
            }
        }
    override fun isLoaded(): Boolean = sharedPrefs.getBoolean(PREFS_KEY_SETTINGS_FAILURE, false)
    override fun setLoading(succeeded: Boolean) {
            sharedPrefs
                .edit {
                    putBoolean(PREFS_KEY_SETTINGS_FAILURE, succeeded)?.apply()
                }
        }

    /**
     * Writes EMPTY instead of removing the key; getUserStatusStore returns EMPTY in both cases.
     */
    override fun reset() {
        setUserStatusStore(UserStatusStore.EMPTY)
    }

    /**
     * clear() empties the whole user file, including the onboarding flag, while settings, API key
     * and environment survive in the general file; the change is applied asynchronously, as edit
     * uses apply by default.
     */
    override fun logout() {
        userPrefs.edit {
            clear()
        }
    }

    override fun setUserId(value: String) =
        sharedPrefs.edit {
            putString(PREFS_KEY_API_KEY, value)
        }
    override fun getUserId(): String? = getUserInput()?.externalId

    override fun getUserInput(): UserInput? =
            userPrefs.getString(PREFS_KEY_USER, "")?.let {
                try {
                    if (it.isNotBlank()) json.decodeFromString<UserInput?>(it) else null
                } catch (e: Exception) {
                    null
                }
            }
    override fun setUserInput(userInput: UserInput?) {
            sharedPrefs.edit {
                putString(PREFS_KEY_DEFAULT_USER, json.encodeToString(userInput))
            }
        }

    /**
     * Returns an empty string, never null, when no key is stored.
     */
    override fun getSessionToken(): String = sharedPrefs.getString(PREFS_KEY_API_KEY, "") ?: ""
    override fun isLoggedIn(): Boolean = sharedPrefs.getBoolean(PREFS_KEY_DEBUG_VIDEO_CONSOLE, false)

    /**
     * Compares the stored text against each constant's serializedValue; a missing or unrecognized
     * value yields PRODUCTION, so this never returns null.
     */
    override fun getEnvironment(): Environment {
            val rawValue = sharedPrefs.getString(PREFS_KEY_ENVIRONMENT, "")

            return when (rawValue) {
                Environment.DEV.serializedValue -> Environment.DEV
                Environment.STAGING.serializedValue -> Environment.STAGING
                Environment.PRODUCTION.serializedValue -> Environment.PRODUCTION
                else -> Environment.PRODUCTION
            }
        }
    override fun setEnvironment(value: Environment) {
            sharedPrefs
                .edit {
                    putString(PREFS_KEY_ENVIRONMENT, value.serializedValue).apply()
                }
        }

    /**
     * Unlike getEnvironment, a missing or unrecognized value yields null, which lets
     * RequestHeaderInterceptor fall back to the current environment.
     */
    override fun getPendingEnvironment(): Environment? {
            val rawValue = sharedPrefs.getString(PREFS_KEY_ENVIRONMENT_OVERRIDE, null)
            return when (rawValue) {
                Environment.DEV.serializedValue -> Environment.DEV
                Environment.STAGING.serializedValue -> Environment.STAGING
                Environment.PRODUCTION.serializedValue -> Environment.PRODUCTION
                else -> null
            }
        }

    /**
     * Defaults to false until setReady stores a value or initialize migrates the legacy onboarding
     * flag.
     */
    override fun isReady(): Boolean = userPrefs.getBoolean(PREFS_KEY_ONBOARDING, false)
    override fun setReady(userHasCompletedOnboarding: Boolean) {
            userPrefs
                .edit {
                    putBoolean(PREFS_KEY_ONBOARDING, userHasCompletedOnboarding).apply()
                }
        }

    override fun getPendingUserInput(): UserInput? =
            sharedPrefs.getString(PREFS_KEY_DEFAULT_USER, "")?.let {
                try {
                    if (it.isNotBlank()) json.decodeFromString<UserInput?>(it) else null
                } catch (e: Exception) {
                    null
                }
            }
    override fun setPendingUserInput(userInput: UserInput?) {
            userPrefs.edit {
                putString(PREFS_KEY_USER, json.encodeToString(userInput))
            }
        }
    override fun hasPendingInput(): Boolean = sharedPrefs.getBoolean(PREFS_KEY_DEBUG_STORIES_CONSOLE, false)

    /**
     * Migration runs when any one legacy key exists and copies all three. An absent boolean is
     * copied as false and an absent string as null, and putString with null removes that key, so
     * existing user-file values are overwritten. The legacy keys are removed afterwards, which
     * keeps this from running twice; both edits are applied asynchronously.
     */
    override fun initialize(
        context: Context,
        loggingService: Logger,
    ) {
        // Perform one-time migration of user values into the dedicated user preferences
        if (LEGACY_KEYS.any { sharedPrefs.contains(it) }) {
            // Read legacy values from sharedPrefs
            val onboarding = sharedPrefs.getBoolean("$PREFS_NAME.PREFS_KEY_ONBOARDING", false)
            val statusStore = sharedPrefs.getString("$PREFS_NAME.PREFS_STATUS_STORE", null)
            val user = sharedPrefs.getString("$PREFS_NAME.PREFS_KEY_USER", null)

            // Write to dedicated Storyteller user preferences
            userPrefs.edit {
                putBoolean(PREFS_KEY_ONBOARDING, onboarding)
                putString(PREFS_STATUS_STORE, statusStore)
                putString(PREFS_KEY_USER, user)
            }

            // Clean up the legacy values from the general sharedPrefs
            sharedPrefs.edit {
                remove("$PREFS_NAME.PREFS_KEY_ONBOARDING")
                remove("$PREFS_NAME.PREFS_KEY_USER")
                remove("$PREFS_NAME.PREFS_STATUS_STORE")
            }
        }

        // The metadata value must equal an Environment constant name, because valueOf matches
        // names, not serializedValue. Without the entry, PRODUCTION is stored, so each initialize
        // overwrites the environment. An unknown name or any other exception, such as absent
        // metadata, is logged and leaves the stored environment as it was.
        val appInfo =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            )
        val metadata = appInfo.metaData

        try {
            setEnvironment(metadata.getString("StorytellerEnvironment")?.let {
                Environment.valueOf(it)
            } ?: Environment.PRODUCTION)

            loggingService.info("using environment found in metadata: ${getEnvironment()}", "Storyteller")
        } catch (e: Exception) {
            loggingService.error(
                e.localizedMessage ?: "environment not found in metadata",
                "Storyteller",
                e
            )
        }
    }

    companion object {
        private const val PREFS_NAME = "StorytellerPrefs"
        private const val USER_PREFS_NAME = "StorytellerUserPref"

        private const val PREFS_KEY_SETTINGS = PREFS_NAME + ".PREFS_KEY_SETTINGS"
        private const val PREFS_KEY_SETTINGS_FAILURE = PREFS_NAME + ".PREFS_KEY_SETTINGS_FAILURE"
        private const val PREFS_KEY_DEFAULT_USER = PREFS_NAME + ".PREFS_KEY_DEFAULT_USER"
        private const val PREFS_KEY_API_KEY = PREFS_NAME + ".PREFS_KEY_API_KEY"
        private const val PREFS_KEY_DEBUG_VIDEO_CONSOLE = PREFS_NAME + ".PREFS_KEY_DEBUG_VIDEO_CONSOLE"
        private const val PREFS_KEY_DEBUG_STORIES_CONSOLE = PREFS_NAME + ".PREFS_KEY_DEBUG_STORIES_CONSOLE"
        private const val PREFS_KEY_ENVIRONMENT = PREFS_NAME + ".PREFS_KEY_ENVIRONMENT"
        private const val PREFS_KEY_ENVIRONMENT_OVERRIDE = PREFS_NAME + ".PREFS_KEY_ENVIRONMENT_OVERRIDE"
        /**
         * User-file keys carry the USER_PREFS_NAME prefix, while LEGACY_KEYS hold the same
         * suffixes under PREFS_NAME, so old and new entries never share a key.
         */
        private const val PREFS_KEY_ONBOARDING = USER_PREFS_NAME + ".PREFS_KEY_ONBOARDING"
        private const val PREFS_STATUS_STORE = USER_PREFS_NAME + ".PREFS_STATUS_STORE"
        private const val PREFS_KEY_USER = USER_PREFS_NAME + ".PREFS_KEY_USER"

        private val LEGACY_KEYS: Set<String> =
            setOf(
                "$PREFS_NAME.PREFS_KEY_ONBOARDING",
                "$PREFS_NAME.PREFS_KEY_USER",
                "$PREFS_NAME.PREFS_STATUS_STORE",
            )
    }
}
