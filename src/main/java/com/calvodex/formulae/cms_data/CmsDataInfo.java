/*
 * Final holder of a single static Companion instance whose nested class is empty.
 */
package com.calvodex.formulae.cms_data;

import org.jetbrains.annotations.NotNull;

public final class CmsDataInfo {

    @NotNull
    public static final CmsDataCompanion Companion = new CmsDataCompanion();

    public static final class CmsDataCompanion {
    }
}
