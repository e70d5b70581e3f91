package com.torsano.home

import android.widget.TextView
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Shows a home element's title in the theme's home heading style (font and text colour).
 */
internal fun bindHomeHeading(view: TextView, title: String, theme: UiTheme.Theme) {
    view.text = title
    view.typeface = theme.lists.home.heading.font
    view.setTextColor(theme.lists.home.heading.textColor)
}
