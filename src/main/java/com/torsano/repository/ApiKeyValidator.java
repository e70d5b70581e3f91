package com.torsano.repository;

import com.torsano.clips.ClipFeed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApiKeyValidator {
  /**
   * The ClipFeed arrives through the continuation. A rejected key is declared to throw
   * InvalidAPIKeyError.
   */
  @Nullable
  Object validateApiKey(@NotNull String apikey, @NotNull Continuation<? super ClipFeed> continuation)
      throws com.torsano.domain.entities.Error.InvalidAPIKeyError;
}
