/*
 * Contract for a controller that binds a NamWidgetEntity, exposes its D view model, and builds a
 * WidgetDataFlow with or without pagination.
 */
package com.calvodex.formulae.nam.base;

import com.pl.library.cms.nam.domain.entity.NamWidgetEntity;

import org.jetbrains.annotations.NotNull;

public interface NamWidgetController<T, D extends NamWidget<T>> {
    void bind(@NotNull NamWidgetEntity namWidgetEntity);

    @NotNull
    WidgetDataFlow createState(boolean withPagination);

    @NotNull
    D getViewModel();
}
