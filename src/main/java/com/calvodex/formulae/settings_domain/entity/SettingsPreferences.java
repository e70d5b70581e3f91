/*
 * Immutable value object that carries one analytics flag; its equality, hash and text all come
 * from that flag alone.
 */
package com.calvodex.formulae.settings_domain.entity;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsPreferences {
    public final boolean analyticsValue;

    public SettingsPreferences(boolean analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingsPreferences)) return false;

        SettingsPreferences other = (SettingsPreferences) o;
        return this.analyticsValue == other.analyticsValue;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so objects that are equal under equals always share a
        // hash.
        return analyticsValue ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "SettingsPreferences(analyticsValue=" + analyticsValue + ")";
    }

    /**
     * No-argument form, which gives a preferences object with the flag off.
     */
    public SettingsPreferences() {
        this(false);
    }
}
