/*
 * Contract for reading an API key, base URL and version code from remote configuration.
 */
package com.calvodex.formulae.remote_config_domain.repository;

import org.jetbrains.annotations.NotNull;

/**
 * Remote config repository
 */
public interface RemoteConfigRepository {
    @NotNull
    String getApiKey();

    @NotNull
    String getBaseUrl();

    int getVersionCode();
}
