package com.calvodex.formulae.common.base.components.tabbar

/**
 * Default tab heights, in dp, taken by [TabHeightValues] when its defaults bits ask for them.
 */
object TabBarDefaults {
    @JvmField
    val smallTabHeight: Float = 40f

    @JvmField
    val largeTabHeight: Float = 48f
}
