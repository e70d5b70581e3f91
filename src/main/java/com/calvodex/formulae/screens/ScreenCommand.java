/*
 * Empty abstract base for view-model events; subclasses supply any payload.
 */
package com.calvodex.formulae.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

public abstract class ScreenCommand implements ViewModelEvent {
}
