/*
 * Storage contract for settings in Kotlin suspend-function form: each method takes a Continuation
 * and returns Object, which is either the result or the coroutine suspension marker.
 */
package com.calvodex.formulae.settings_domain.repository;

import com.calvodex.formulae.settings_domain.entity.SettingsPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SettingsRepository {
    Object isAnalyticsOn(@NotNull Continuation<? super Boolean> continuation);

    Object setAnalyticsOn(boolean analyticsOn, @NotNull Continuation<? super Unit> continuation);


    /**
     * Returns all stored settings as one SettingsPreferences value.
     */
    Object getSettings(@NotNull Continuation<? super SettingsPreferences> continuation);


    Object clear(@NotNull Continuation<? super Unit> continuation);

    // whether the analytics consent dialog has been shown
    Object isShowAnalyticsDialog(@NotNull Continuation<? super Boolean> continuation);

    Object setShowAnalyticsDialog(boolean shown, @NotNull Continuation<? super Unit> continuation);

}
