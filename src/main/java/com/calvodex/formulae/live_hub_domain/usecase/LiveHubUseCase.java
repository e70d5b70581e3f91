/*
 * Keeps the ServiceUrls given at construction in a public final field named repository; it has no
 * behaviour.
 */
package com.calvodex.formulae.live_hub_domain.usecase;

import com.calvodex.formulae.common_data.ServiceUrls;

import org.jetbrains.annotations.NotNull;

public final class LiveHubUseCase {

    @NotNull
    public final ServiceUrls repository;

    public LiveHubUseCase(@NotNull ServiceUrls repository) {
        this.repository = repository;
    }

}
