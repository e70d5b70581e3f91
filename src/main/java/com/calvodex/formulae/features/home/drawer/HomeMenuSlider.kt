/*
 * Builds the home navigation menu from a list of navigation items and reports taps to a
 * HomeMenuListener. populate clears the container, then adds full rows for entries outside
 * Section-1, a white divider, and simple rows for Section-1 entries. Each list is sorted by
 * sortOrder and keeps only shown entries whose key maps to a HomeMenuItem. Race info and
 * translations are shared state read while rows are built, so both must be set before populate to
 * appear. HomeMenuDrawer forwards drawer events to onMenuOpened and setDrawerSlide.
 */
package com.calvodex.formulae.features.home.drawer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.domain.models.NavigationItem
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.DimensionUtils
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.utils.safeLet
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.features.home.HomeMenuListener

class HomeMenuSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setHomeMenuListener runs; before then the safe calls drop taps and
     * menu-open events.
     */
    private var listener: HomeMenuListener? = null
    init {
        inflate(context, R.layout.view_home_menu, this)
    }

    /**
     * Orders by ascending sortOrder; since sortedWith is stable, items with equal sortOrder keep
     * their list order.
     */
    private class VisibleOrderComparator : Comparator<NavigationItem> {
        override fun compare(left: NavigationItem, right: NavigationItem): Int {
            return compareValues(left.sortOrder, right.sortOrder)
        }

    }
    private class SectionOrderComparator : Comparator<NavigationItem> {
        override fun compare(left: NavigationItem, right: NavigationItem): Int {
            return compareValues(left.sortOrder, right.sortOrder)
        }

    }

    /**
     * Builds one full row whose title, icon and race info depend on the item kind, and appends it
     * to subContainer in call order.
     */
    private fun addMenuItem(menuItem: HomeMenuItem, navigationItem: NavigationItem, isFirst: Boolean) {
        val menuItemView = MenuItemView(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Rows sit 16dp apart, and the first row of a list gets no top margin.
        layoutParams.topMargin = if(isFirst) 0 else DimensionUtils.dpToPx(16)
        menuItemView.layoutParams = layoutParams
        // Stays 0, meaning no icon, for any kind not matched in the chain below.
        var iconId = 0
        // RACE rows are never bound with a navigation title; they get only race info, with title
        // and sequence taken from setRaceInfo.
        if(menuItem != HomeMenuItem.RACE) {
            if(menuItem !== HomeMenuItem.E_VILLAGE && menuItem !== HomeMenuItem.MY_DAY) {
                if(menuItem === HomeMenuItem.STORE)
                    iconId = R.drawable.ic_store_menu
                else if(menuItem === HomeMenuItem.TICKETS)
                    iconId = R.drawable.ic_tickets_menu
                else if(menuItem === HomeMenuItem.PREDICTOR)
                    iconId = R.drawable.ic_predictor_menu
                else if(menuItem === HomeMenuItem.FANBOOST)
                    iconId = R.drawable.ic_fanboost_menu
                else if(menuItem === HomeMenuItem.ROVER)
                    iconId = R.drawable.ic_rover_menu
                else if(menuItem === HomeMenuItem.LIVE_HUB)
                    iconId = R.drawable.ic_livehub_menu
                // ROVER uses the rover's own title with the rover icon when rover data exists, and
                // otherwise the navigation title with the default rover icon.
                if(menuItem === HomeMenuItem.ROVER && navigationItem.rover != null)
                    menuItemView.bind(navigationItem.rover!!.title, iconId, menuItem.url)
                else if(menuItem === HomeMenuItem.ROVER)
                    menuItemView.bind(navigationItem.title, R.drawable.ic_rover_default, menuItem.url)
                else menuItemView.bind(navigationItem.title, iconId, menuItem.url)
            } else {
                // E_VILLAGE and MY_DAY look up their title in the translations map by
                // itemTitleKey, and show the race sequence but not the race title.
                menuItemView.bind(TranslationUtils.translate(menuItem.itemTitleKey, translations), 0, menuItem.url)
                updateRaceInfo(menuItemView, false)
            }
        } else {
            updateRaceInfo(menuItemView, true)
        }
        // Full rows report through onMenuItemSelected with one argument, while simple rows pass
        // true as a second argument.
        menuItemView.setOnClickListener { onMenuItemSelected(menuItem, it) }
        (findViewById(
            R.id.subContainer
        ) as LinearLayout).addView(menuItemView)
    }
    /**
     * Follows addMenuItem's title rules for the Section-1 list, but with no icons.
     */
    private fun addSimpleMenuItem(menuItem: HomeMenuItem, navigationItem: NavigationItem, isFirst: Boolean) {
        val menuItemView = SimpleMenuItemView(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = if(isFirst) 0 else DimensionUtils.dpToPx(16)
        menuItemView.layoutParams = layoutParams
        if(menuItem != HomeMenuItem.RACE) {
            if(menuItem !== HomeMenuItem.E_VILLAGE && menuItem !== HomeMenuItem.MY_DAY){
                menuItemView.bind(navigationItem.title, menuItem.url)
            } else {
                menuItemView.bind(TranslationUtils.translate(menuItem.itemTitleKey, translations), menuItem.url)
                updateRaceInfo(menuItemView, false)
            }
        } else {
            updateRaceInfo(menuItemView, true)
        }
        menuItemView.setOnClickListener { onMenuItemTapped(menuItem, it) }
        (findViewById(R.id.subContainer) as LinearLayout).addView(menuItemView)
    }

    /**
     * Each time the drawer finishes opening, the listener is asked to run restoreAfterMap.
     */
    fun onMenuOpened() {
        listener?.restoreAfterMap()
    }

    fun onMenuClosed() {
    }

    fun onMenuSettling() {
    }
    /**
     * The value is only stored, so rows already built keep their old race info until populate runs
     * again.
     */
    fun setRaceInfo(info: Pair<String, Int>) {
        this.raceInfo = info
    }
    fun setHomeMenuListener(homeMenuListener: HomeMenuListener) {
        listener = homeMenuListener
    }
    private fun onAcceleratedClicked(view: View) {
        listener?.onMenuItemSelected(HomeMenuItem.ACCELERATED)
    }
    /**
     * first holds a title and second holds a sequence number; while this is null, no race info is
     * applied.
     */
    private var raceInfo: Pair<String, Int>? = null
    private fun onMenuItemSelected(menuItem: HomeMenuItem, view: View) {
        listener?.onMenuItemSelected(menuItem)
    }
    private fun onMenuItemTapped(menuItem: HomeMenuItem, view: View) {
        listener?.onMenuItemSelected(menuItem, true)
    }
    // Only full menu item views show race info; a sequence of 0 means there is none.
    private fun updateRaceInfo(menuItemView: View, useTitle: Boolean) {
        safeLet(menuItemView as? MenuItemView, raceInfo) { item, entry ->
            if (entry.second != 0) {
                item.setSequence(entry.second)
                if (useTitle) item.setTitle(entry.first)
            }
        }
    }
    /**
     * populate fills this and addMenuItem reads it while building rows, so it must be assigned
     * before any row is added.
     */
    private var translations: Map<String, String> = hashMapOf()
    /**
     * Rebuilds the whole menu; removing the old views first keeps repeated calls from stacking
     * duplicate rows.
     */
    fun populate(navigationItems: List<NavigationItem>, translations: Map<String, String>) {
        (findViewById(
            R.id.subContainer
        ) as LinearLayout).removeAllViews()
        // Stored before any row is built, because the E_VILLAGE and MY_DAY titles are translated
        // from it.
        this.translations = translations
        // Items outside "Section-1" go above the divider, "Section-1" items below it.
        (navigationItems
            .sortedWith(VisibleOrderComparator())
            .filter { it.isVisible && !it.isHideInNavigationMenu2 && it.splitSection != "Section-1" }
            .forEachIndexed { index, item ->
                HomeMenuItem.fromKey(item.key)?.let {
                    // index counts filtered items, so if the first one has an unknown key it is
                    // skipped and no row in this list gets the zero top margin.
                    addMenuItem(it, item, index == 0) }
            })
        // The divider is added on every call, even when one or both lists turn out empty.
        val space = MenuDividerView(context)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        space.setBackgroundColor(Color.WHITE)
        params.topMargin = DimensionUtils.dpToPx(12)
        params.bottomMargin = DimensionUtils.dpToPx(12)
        params.setMarginEnd(DimensionUtils.dpToPx(12))
        space.layoutParams = params
        (findViewById(R.id.subContainer) as LinearLayout).addView(space)
        (navigationItems
            .sortedWith(SectionOrderComparator())
            .filter { it.isVisible && !it.isHideInNavigationMenu2 && it.splitSection == "Section-1" }
            .forEachIndexed { index, item ->
                HomeMenuItem.fromKey(item.key)?.let {
                    addSimpleMenuItem(it, item, index == 0) }
            })
        // Set again on each populate, which replaces the previous click listener; a tap reports
        // ACCELERATED.
        findViewById<ImageView>(R.id.acceleratedIndicator).setOnClickListener { onAcceleratedClicked(it) }
    }

    /**
     * Fades the item list with the drawer: slideOffset runs from 0 when closed to 1 when open, so
     * a half-open drawer shows the list at alpha 0.5.
     */
    fun setDrawerSlide(slideOffset: Float) {
        val animationContainer = findViewById<LinearLayout>(R.id.subContainer)
        animationContainer.alpha = slideOffset
    }
}
