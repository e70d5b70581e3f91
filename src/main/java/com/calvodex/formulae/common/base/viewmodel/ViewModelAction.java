package com.calvodex.formulae.common.base.viewmodel;

/**
 * Marker interface for ViewModel actions.
 */
public interface ViewModelAction {
}
