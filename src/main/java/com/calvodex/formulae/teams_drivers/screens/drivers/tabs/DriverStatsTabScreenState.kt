/*
 * Immutable snapshot of the driver stats tab holding an optional error, an optional list of rows
 * and a loading flag. It supplies its own toString, hashCode and equals.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers.tabs

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversStatsItemEntity

public class DriverStatsTabScreenState(
   public val error: ErrorType?,
   public val content: List<TeamDriversStatsItemEntity>?,
   public val isLoading: Boolean
) : ViewModelAction {

   public override fun toString(): String {
      return "DriverStatsTabScreenState(isLoading=" + isLoading + ", error=" + error + ", content=" + content + ")"
   }

   public override fun hashCode(): Int {
      // The hash starts at 1 or 0 from isLoading, then folds in error and content with multiplier
      // 31, with null counting as 0. For example, isLoading=true with both null gives
      // (1*31+0)*31+0 = 961.
      var result = if (isLoading) 1 else 0
      result = result * 31 + (error?.hashCode() ?: 0)
      result = result * 31 + (content?.hashCode() ?: 0)
      return result
   }

   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is DriverStatsTabScreenState) {
         return false
      } else if (this.isLoading != other.isLoading) {
         return false
      } else if (this.error !== other.error) {
         return false
      } else if (this.content != other.content) {
         return false
      } else {
         return true
      }
   }
}
