/*
 * Notification categories, with General as a singleton that carries the key string "general".
 */
package com.calvodex.formulae.push_notifications_domain.entity;

import org.jetbrains.annotations.NotNull;

public abstract class NotificationType {

    public static final class General extends NotificationType {
        @NotNull
        public static final General INSTANCE = new General();

        @NotNull
        public static final String GENERAL_KEY = "general";
    }
}
