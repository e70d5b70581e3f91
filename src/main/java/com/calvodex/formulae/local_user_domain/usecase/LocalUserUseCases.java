/*
 * Bundles nine notification, onboarding and settings use cases so that callers can depend on one
 * holder instead of nine separate objects. The constructor takes them in a fixed order and stores
 * each in the public final field of the same name. The holder adds no logic of its own.
 */
package com.calvodex.formulae.local_user_domain.usecase;

import com.calvodex.formulae.onboarding_domain.usecase.OnBoardingUseCase;
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreReadUseCase;
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreUseCase;
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationDataStoreWriteUseCase;
import com.calvodex.formulae.push_notifications_domain.usecase.SetNotificationsUseCase;
import com.calvodex.formulae.settings_domain.usecase.GetFlagUseCase;
import com.calvodex.formulae.settings_domain.usecase.GetSettingsUseCase;
import com.calvodex.formulae.settings_domain.usecase.ResetSettingsUseCase;
import com.calvodex.formulae.settings_domain.usecase.SetFlagUseCase;

import org.jetbrains.annotations.NotNull;

public final class LocalUserUseCases {

    @NotNull
    public final SetNotificationsUseCase pushRegistration;
    @NotNull
    public final OnBoardingUseCase onboardingStatus;
    @NotNull
    public final NotificationDataStoreReadUseCase pushPreferences;
    @NotNull
    public final NotificationDataStoreWriteUseCase pushTopics;
    /**
     * The field named settingsUpdate holds the GetFlagUseCase, and settingsRead below holds the
     * SetFlagUseCase, so choose a field by its declared type rather than by its name.
     */
    @NotNull
    public final GetFlagUseCase settingsUpdate;
    @NotNull
    public final SetFlagUseCase settingsRead;
    @NotNull
    public final NotificationDataStoreUseCase pushNotifications;
    @NotNull
    public final GetSettingsUseCase settingsCategory;
    @NotNull
    public final ResetSettingsUseCase settingsDefault;

    /**
     * Callers must pass the arguments in this order, because each one is stored in the field with
     * the same parameter name.
     */
    public LocalUserUseCases(
            @NotNull SetNotificationsUseCase pushRegistration,
            @NotNull OnBoardingUseCase onboardingStatus,
            @NotNull NotificationDataStoreReadUseCase pushPreferences,
            @NotNull NotificationDataStoreWriteUseCase pushTopics,
            @NotNull GetFlagUseCase settingsUpdate,
            @NotNull SetFlagUseCase settingsRead,
            @NotNull NotificationDataStoreUseCase pushNotifications,
            @NotNull GetSettingsUseCase settingsCategory,
            @NotNull ResetSettingsUseCase settingsDefault
    ) {
        // These assignments copy references only, so the holder shares the same use case objects
        // with whoever built it.
        this.pushRegistration = pushRegistration;
        this.onboardingStatus = onboardingStatus;
        this.pushPreferences = pushPreferences;
        this.pushTopics = pushTopics;
        this.settingsUpdate = settingsUpdate;
        this.settingsRead = settingsRead;
        this.pushNotifications = pushNotifications;
        this.settingsCategory = settingsCategory;
        this.settingsDefault = settingsDefault;
    }
}
