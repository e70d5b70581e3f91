package com.calvodex.formulae.common_domain.repository;

import com.calvodex.formulae.common_domain.entity.Environment;

import org.jetbrains.annotations.NotNull;

public interface EnvironmentStore {
    /**
     * Must return a non-null Environment even before setEnvironment is called.
     */
    @NotNull
    Environment get();

    void setEnvironment(@NotNull Environment environment);
}
