package com.calvodex.data.remote.models

import com.calvodex.domain.models.NavigationItem
import com.calvodex.data.remote.DomainConvertible
import com.calvodex.common.orFalse
import com.calvodex.common.orZero
import com.google.gson.annotations.SerializedName

data class NavigationItemRemote(
  @SerializedName("Key")
  val key: String?,
  @SerializedName("Title")
  val title: String?,
  @SerializedName("Subtitle")
  val subtitle: String?,
  @SerializedName("Visible")
  val isVisible: Boolean?,
  @SerializedName("SortOrder")
  val sortOrder: Int?,
  @SerializedName("HideInNavigationMenu")
  val isHideInNavigationMenu: Boolean = false,
  @SerializedName("HideInNavigationMenu2")
  val isHideInNavigationMenu2: Boolean = false,
  @SerializedName("NavigationSplitSection")
  val splitSection: String?,
  @SerializedName("SubNavigationItems")
  val subNavigationItems: List<NavigationItemRemote>?,
  @SerializedName("NavigationRover")
  val rover: RoverRemote?,
) : DomainConvertible<NavigationItem> {
  /**
   * A missing key, title or split section becomes an empty string, and visibility and sort order
   * go through orFalse and orZero. The subtitle stays nullable, and a null sub-item list or rover
   * stays null rather than becoming empty.
   */
  override fun toDomain(): NavigationItem {
    return NavigationItem(
      key = key.orEmpty(),
      title = title.orEmpty(),
      subtitle = subtitle,
      isVisible = isVisible.orFalse(),
      sortOrder = sortOrder.orZero(),
      isHideInNavigationMenu = isHideInNavigationMenu,
      isHideInNavigationMenu2 = isHideInNavigationMenu2,
      splitSection = splitSection.orEmpty(),
      subNavigationItems = subNavigationItems?.map { it.toDomain() },
      rover = rover?.toDomain(),
    )
  }
}
