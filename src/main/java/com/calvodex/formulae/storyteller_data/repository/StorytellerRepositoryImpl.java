/*
 * Reports whether the Storyteller SDK is initialized, wrapped in the shared Result type.
 */
package com.calvodex.formulae.storyteller_data.repository;

import com.calvodex.formulae.common_domain.ErrorType;
import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.storyteller_domain.repository.StorytellerRepository;
import com.torsano.Storyteller;

import org.jetbrains.annotations.Nullable;

public final class StorytellerRepositoryImpl implements StorytellerRepository {
    @Override
    @Nullable
    public final Result isStorytellerInitialized() {
        // An uninitialized SDK yields Failure with ErrorType.Unknown rather than Success(false),
        // so callers only ever see Success(true) or a failure.
        if (Storyteller.Companion.isInitialized()) {
            return new Result.Success(Boolean.valueOf(Storyteller.Companion.isInitialized()));
        }
        return new Result.Failure(ErrorType.Unknown);
    }
}
