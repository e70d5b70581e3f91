package com.calvodex.data.remote.models

import com.calvodex.domain.models.NavigationItem
import conversion.DomainConvertible
import extensions.orFalse
import extensions.orZero
import hg.c_2

internal data class NavigationItemRemote(
  @c_2("Key")
  val key: String?,
  @c_2("Title")
  val title: String?,
  @c_2("Subtitle")
  val subtitle: String?,
  @c_2("Visible")
  val isVisible: Boolean?,
  @c_2("SortOrder")
  val sortOrder: Int?,
  @c_2("HideInNavigationMenu")
  val isHideInNavigationMenu: Boolean = false,
  @c_2("HideInNavigationMenu2")
  val isHideInNavigationMenu2: Boolean = false,
  @c_2("NavigationSplitSection")
  val splitSection: String?,
  @c_2("SubNavigationItems")
  val subNavigationItems: List<NavigationItemRemote>?,
  @c_2("NavigationRover")
  val rover: RoverRemote?,
) : DomainConvertible<NavigationItem> {
  /**
   * Missing key, title and splitSection become empty strings, while subtitle and rover stay null.
   * A null sub-item list stays null rather than becoming empty, and each child converts through
   * this same method, at any depth.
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
