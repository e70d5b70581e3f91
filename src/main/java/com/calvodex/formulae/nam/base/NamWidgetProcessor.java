package com.calvodex.formulae.nam.base;

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses turn a CMS widget entity into a NamWidget and provide loadData for a widget.
 */
public abstract class NamWidgetProcessor {
    @NotNull
    public abstract NamWidget<?> toViewModel(@NotNull NamWidgetEntity namWidgetEntity);

    @NotNull
    public abstract kotlinx.coroutines.flow.Flow<?> loadData(@NotNull NamWidget<?> namWidget);
}
