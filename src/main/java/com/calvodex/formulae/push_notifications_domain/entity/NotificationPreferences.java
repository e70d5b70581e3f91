/*
 * Immutable value holding one general notification flag, which defaults to false through the
 * no-argument constructor; equality, hash and string form depend only on that flag.
 */
package com.calvodex.formulae.push_notifications_domain.entity;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationPreferences {
    public final boolean generalValue;

    public NotificationPreferences() {
        this(false);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationPreferences)) {
            return false;
        }
        return this.generalValue == ((NotificationPreferences) other).generalValue;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, which keeps it consistent with equals because the flag is
        // the only compared field.
        return this.generalValue ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "NotificationPreferences(generalValue=" + this.generalValue + ")";
    }

    public NotificationPreferences(boolean generalValue) {
        this.generalValue = generalValue;
    }
}
