package com.pl.library.cms.nam.domain.di

import javax.inject.Qualifier

/**
 * Marks the injected NAM application id string.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppId
