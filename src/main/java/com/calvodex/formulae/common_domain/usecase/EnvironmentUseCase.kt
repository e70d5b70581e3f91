/*
 * Keeps an EnvironmentStore as a public property and declares no further members.
 */
package com.calvodex.formulae.common_domain.usecase

import com.calvodex.formulae.common_domain.repository.EnvironmentStore

public class EnvironmentUseCase(val environment: EnvironmentStore)
