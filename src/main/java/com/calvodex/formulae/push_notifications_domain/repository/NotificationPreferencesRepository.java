package com.calvodex.formulae.push_notifications_domain.repository;

import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences;
import com.calvodex.formulae.push_notifications_domain.entity.NotificationType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for getting notification preferences
 */
public interface NotificationPreferencesRepository {

    // save general notification
    public abstract Object setGeneralNotificationOn(@NotNull NotificationType.General general, boolean generalOn, @NotNull Continuation<? super Unit> continuation);

    // get general notification
    public abstract Object isGeneralNotificationOn(@NotNull Continuation<? super Boolean> continuation);

    // get all notification preferences
    public abstract Object getNotificationPreferences(@NotNull Continuation<? super NotificationPreferences> continuation);

    // reset notification preferences
    public abstract Object resetNotificationPreferences(@NotNull Continuation<? super Unit> continuation);

}
