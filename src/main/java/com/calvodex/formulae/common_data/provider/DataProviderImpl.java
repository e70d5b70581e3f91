package com.calvodex.formulae.common_data.provider;

import com.calvodex.formulae.cms_domain.usecase.GetNamWidgetsAction;
import com.calvodex.formulae.common_data.DataExtensionsKt;
import com.calvodex.formulae.common_domain.provider.DataProvider;

import kotlin.coroutines.d;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataProviderImpl implements DataProvider {
    @Override
    @Nullable
    public final Object provide(@NotNull d continuation, @NotNull GetNamWidgetsAction getNamWidgetsAction) {
        return DataExtensionsKt.safeCall(continuation, getNamWidgetsAction);
    }
}
