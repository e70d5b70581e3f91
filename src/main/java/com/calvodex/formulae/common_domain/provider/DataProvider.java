package com.calvodex.formulae.common_domain.provider;

import com.calvodex.formulae.cms_domain.usecase.GetNamWidgetsAction;

import kotlin.coroutines.d;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataProvider {
    @Nullable
    Object provide(@NotNull d continuation, @NotNull GetNamWidgetsAction getNamWidgetsAction);
}
