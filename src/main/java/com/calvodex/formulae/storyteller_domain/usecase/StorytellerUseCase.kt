/*
 * Holds a StorytellerRepository in a use case class that adds no behaviour of its own.
 */
package com.calvodex.formulae.storyteller_domain.usecase

import com.calvodex.formulae.storyteller_domain.repository.StorytellerRepository

class StorytellerUseCase (
    val storytellerRepository: StorytellerRepository
)
