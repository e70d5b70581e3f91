package com.calvodex.formulae.common.base.viewmodel;

/**
 * Marker interface for ViewModel events.
 */
public interface ViewModelEvent {
}
