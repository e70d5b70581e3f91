/*
 * Deployment environments, each carrying a lowercase string key, such as "dev" for Dev.
 */
package com.calvodex.formulae.common_domain.entity;

import org.jetbrains.annotations.NotNull;

public enum Environment {
    Dev("dev"),
    Test("test"),
    Prod("prod");

    @NotNull
    public final String value;

    Environment(String value) {
        this.value = value;
    }
}
