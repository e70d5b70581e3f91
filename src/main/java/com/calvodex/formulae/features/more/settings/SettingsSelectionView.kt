/*
 * A settings row that inflates its own layout and lets callers set a title and a selected value,
 * and show or hide that value. Each method looks up its child view by id on every call instead of
 * keeping a reference, so calls only work after init has inflated the layout.
 */
package com.calvodex.formulae.features.more.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.views.LoadingIndicator

class SettingsSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children directly to this view, which
        // every findViewById below depends on.
        inflate(context, R.layout.view_settings_selection, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.settingsSelectionTitle).text = title
    }

    fun showLoading() {
        findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
    }

    fun hideLoading() {
        findViewById<LoadingIndicator>(R.id.loadingIndicator).startSpinning()
        findViewById<TextView>(R.id.selectedTitle).visibility = View.GONE
    }

    fun setSelectedItem(selected: String) {
        findViewById<TextView>(R.id.selectedTitle).text = selected
    }

    fun showSelectedTitle() {
        findViewById<TextView>(R.id.selectedTitle).visibility = View.VISIBLE
    }

    fun hideSelectedTitle() {
        findViewById<TextView>(R.id.selectedTitle).visibility = View.GONE
    }
}
