package com.calvodex.formulae.sports_domain.repository;

import com.calvodex.formulae.common_domain.Result;
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity;
import com.calvodex.formulae.sports_domain.entity.RaceEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java: each returns either the coroutine-suspended
 * marker or the finished Result, which then also arrives through continuation.
 */
public interface SessionRepository {
   @Nullable
   Object loadDetails(@NotNull String id, @NotNull Continuation<? super Result<RaceEntity>> continuation);

   @Nullable
   Object loadEntities(@NotNull String id, @NotNull Continuation<? super Result<? extends List<RaceEntity>>> continuation);

   @Nullable
   Object loadEntitiesByFilter(@NotNull String filter, @NotNull Continuation<? super Result<? extends List<RaceEntity>>> continuation);

   @Nullable
   Object loadEntity(@NotNull String id, @NotNull Continuation<? super Result<RaceDetailEntity>> continuation);
}
