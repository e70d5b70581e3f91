/*
 * Holds a LiveHubRepository in a public property and defines no behaviour.
 */
package com.calvodex.formulae.live_hub_domain.usecase

import com.calvodex.formulae.live_hub_domain.repository.LiveHubRepository

class LiveHubUseCase2(
    val repo: LiveHubRepository,
)
