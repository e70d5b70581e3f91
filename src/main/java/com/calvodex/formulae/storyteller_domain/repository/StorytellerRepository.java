package com.calvodex.formulae.storyteller_domain.repository;

import com.calvodex.formulae.common_domain.Result;

import org.jetbrains.annotations.NotNull;

/**
 * A synchronous check, unlike the suspend repositories.
 */
public interface StorytellerRepository {
    @NotNull
    Result isStorytellerInitialized();
}
