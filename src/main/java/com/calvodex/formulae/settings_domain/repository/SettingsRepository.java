package com.calvodex.formulae.settings_domain.repository;

import com.calvodex.formulae.settings_domain.entity.SettingsPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsRepository {
    @Nullable
    Object isAnalyticsOn(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setAnalyticsOn(boolean analyticsOn, @NotNull Continuation<? super Unit> continuation);


    @Nullable
    Object getPreferences(@NotNull Continuation<? super SettingsPreferences> continuation);


    @Nullable
    Object clear(@NotNull Continuation<? super Unit> continuation);

}
