package com.calvodex.formulae.storyteller_domain.repository;

import com.calvodex.formulae.common_domain.Result;

import org.jetbrains.annotations.Nullable;

/**
 * A synchronous check, unlike the suspend repositories; the return may be null per its annotation.
 */
public interface StorytellerRepository {
    @Nullable
    Result isStorytellerInitialized();
}
