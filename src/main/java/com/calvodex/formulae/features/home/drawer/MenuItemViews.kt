package com.calvodex.formulae.features.home.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvodex.formulae.R

/** A main entry of the home menu: icon, title and (for race entries) the race's sequence, e.g. "R3". */
class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The page the entry opens outside the app, when it has one. */
    var url: String? = null
        private set

    init {
        inflate(context, R.layout.view_menu_item, this)
    }

    fun bind(title: String, iconId: Int, url: String?) {
        setTitle(title)
        findViewById<ImageView>(R.id.menuItemIcon).apply {
            if (iconId != 0) setImageResource(iconId)
            visibility = if (iconId != 0) View.VISIBLE else View.GONE
        }
        this.url = url
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.menuItemTitle).text = title
    }

    fun setSequence(sequence: Int) {
        findViewById<TextView>(R.id.menuItemSequence).apply {
            text = "R$sequence"
            visibility = View.VISIBLE
        }
    }
}

/** A secondary entry of the home menu: its title only. */
class SimpleMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var url: String? = null
        private set

    init {
        inflate(context, R.layout.view_simple_menu_item, this)
    }

    fun bind(title: String, url: String?) {
        findViewById<TextView>(R.id.simpleMenuItemTitle).text = title
        this.url = url
    }
}

/** The line between the menu's two sections. */
class MenuDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        minimumHeight = resources.displayMetrics.density.toInt().coerceAtLeast(1)
    }
}
