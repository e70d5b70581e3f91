/*
 * Holds only an empty companion object instance and has no other members.
 */
package com.torsano.ui.list;

import org.jetbrains.annotations.NotNull;

public final class ListCompanionHolder {

   @NotNull
   public static final CompanionObject Companion = new CompanionObject();

   public static final class CompanionObject { }
}
