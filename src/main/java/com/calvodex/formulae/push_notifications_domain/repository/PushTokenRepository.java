package com.calvodex.formulae.push_notifications_domain.repository;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for pushToken identification
 */
public interface PushTokenRepository {

    // save pushToken
    void saveToken(@NotNull String pushToken);

    // delete pushToken
    void clearToken(@NotNull String newToken);
}
