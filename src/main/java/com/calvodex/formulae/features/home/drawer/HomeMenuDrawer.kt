/*
 * A drawer layout that listens to its own events and forwards each one to its HomeMenuSlider
 * child: opened, closed, slide offset and settling. Because slider is lateinit, bindSlider or
 * setupDrawer must run before the first drawer event, or that callback throws.
 */
package com.calvodex.formulae.features.home.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.calvodex.formulae.R
import androidx.drawerlayout.widget.DrawerLayout

class HomeMenuDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr), DrawerLayout.DrawerListener {

    private lateinit var slider : HomeMenuSlider

    init {
        addDrawerListener(this)
        // Mode 1 is LOCK_MODE_LOCKED_CLOSED, so swipes cannot open the drawer, and a scrim color
        // of 0 leaves the content undimmed.
        setDrawerLockMode(1)
        setScrimColor(0)
    }
    fun bindSlider() {
        slider = findViewById(R.id.menuView)
    }

    override fun onDrawerOpened(drawerView: View) {
        slider.onMenuOpened()
    }

    override fun onDrawerClosed(drawerView: View) {
        slider.onMenuClosed()
    }

    override fun onDrawerStateChanged(newState: Int) {
        // State 2 is STATE_SETTLING; the slider is told only when settling starts while the start
        // drawer is still closed.
        if (newState == 2) {
            if (!isDrawerOpen(Gravity.START)) slider.onMenuSettling()
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        slider.setDrawerSlide(slideOffset)
    }

    /** Binds the drawer to the menu slider it holds (the shell names the slider homeMenuSlider). */
    fun setupDrawer() {
        slider = findViewById(R.id.homeMenuSlider)
    }
}
