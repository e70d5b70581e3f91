package com.calvodex.formulae.common_domain.repository;

import com.calvodex.formulae.common_domain.entity.Environment2;

import org.jetbrains.annotations.NotNull;

public interface EnvironmentStore {
    /**
     * Must return a non-null Environment2 even before setEnvironment is called.
     */
    @NotNull
    Environment2 get();

    void setEnvironment(@NotNull Environment2 environment);
}
