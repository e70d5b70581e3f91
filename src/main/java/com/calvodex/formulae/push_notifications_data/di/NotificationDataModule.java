/*
 * Holder with only an empty companion singleton; it declares no bindings or methods of its own.
 */
package com.calvodex.formulae.push_notifications_data.di;

import org.jetbrains.annotations.NotNull;

public abstract class NotificationDataModule {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
