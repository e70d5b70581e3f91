package com.torsano.settings;

import com.torsano.data.settings.Settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository interface for settings.
 */
public interface SettingsRepository {

    /**
     * Gets the current settings.
     *
     * @return The current settings, or null
     */
    @Nullable
    Settings getSettings();

    /**
     * Fetches settings.
     *
     * @param onSuccess Callback invoked on success
     * @param onError Callback invoked on error
     */
    @Nullable
    public Object fetchSettings(@NotNull Function0<Unit> onSuccess, @NotNull Function1<? super com.torsano.domain.entities.Error, Unit> onError, @NotNull Continuation<? super Unit> completion);

    /**
     * Synchronizes settings.
     *
     * @param onSuccess Callback invoked on success
     * @param onError Callback invoked on error
     */
    public void syncSettings(@NotNull Function0<Unit> onSuccess, @NotNull Function1<? super com.torsano.domain.entities.Error, Unit> onError);

    /**
     * Checks if settings are currently loaded.
     *
     * @return True if settings are loaded
     */
    boolean isSettingsLoaded();
}
