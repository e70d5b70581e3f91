/*
 * Holds a screen's properties of generic type T plus its widget list.
 */
package com.pl.library.cms.nam.domain.entity

data class NamScreenEntity<T>(val properties: T, val widgets: List<NamWidgetEntity>)
