/*
 * Declares storage for a nullable Settings object, a setter for a loading flag and a separate
 * loaded query.
 */
package com.torsano.preferences;

import com.torsano.data.settings.Settings;

import org.jetbrains.annotations.Nullable;

/**
 * Control interface for settings storage.
 */
public interface SettingsStore {
    void setSettings(@Nullable Settings newSettings);
    void setLoading(boolean loading);
    boolean isLoaded();
    @Nullable
    Settings getSettings();
}
