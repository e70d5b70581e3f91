package com.calvodex.formulae.common.base.viewmodel;

/**
 * Base interface for scoped ViewModel events.
 */
public interface ScopedViewModelEvent extends ViewModelEvent {
}
