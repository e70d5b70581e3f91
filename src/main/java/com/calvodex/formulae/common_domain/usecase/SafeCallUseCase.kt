package com.calvodex.formulae.common_domain.usecase

import com.calvodex.formulae.common_domain.provider.DataProvider

/**
 * The DataProvider is held privately as safeCallProvider.
 */
public class SafeCallUseCase(private val safeCallProvider: DataProvider)
