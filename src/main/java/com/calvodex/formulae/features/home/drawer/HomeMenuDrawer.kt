package com.calvodex.formulae.features.home.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.calvodex.formulae.R
import d1.a_2

class HomeMenuDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : a_2(context, attrs, defStyleAttr), a_2.e_2 {

    private lateinit var slider : HomeMenuSlider

    init {
        e(this)
        setDrawerLockMode(1)
        setScrimColor(0)
    }
    /**
     * Call this before any drawer callback; until then slider is uninitialized and the callbacks
     * below throw.
     */
    fun bindSlider() {
        slider = findViewById(R.id.menuView)
    }

    override fun a(drawerView: View) {
        slider.onMenuOpened()
    }

    override fun b(drawerView: View) {
        slider.onMenuClosed()
    }

    override fun c(newState: Int) {
        if (newState == 2) {
            if (!E(Gravity.END)) slider.onMenuSettling()
        }
    }

    /**
     * The offset is passed on unchanged; the slider uses it as the item list's alpha.
     */
    override fun d(drawerView: View, slideOffset: Float) {
        slider.setDrawerSlide(slideOffset)
    }
}
