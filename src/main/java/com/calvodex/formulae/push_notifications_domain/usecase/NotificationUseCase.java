/*
 * Holds an Android Context passed in at construction as a public final field; it defines no
 * operations.
 */
package com.calvodex.formulae.push_notifications_domain.usecase;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class NotificationUseCase {
    @NotNull
    public final Context context;

    public NotificationUseCase(@NotNull Context context) {
        this.context = context;
    }
}
