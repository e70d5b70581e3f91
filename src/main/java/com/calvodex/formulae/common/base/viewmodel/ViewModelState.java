package com.calvodex.formulae.common.base.viewmodel;

/**
 * Marker interface for ViewModel states.
 */
public interface ViewModelState {
}
