/*
 * A two-option filter bar in which two titles share one indicator view. A ConstraintSet pins the
 * indicator to the left or right half of the bar, split at a guideline, and the selected title
 * turns bold and takes the selected color. A tap on a title calls setSelectedSide, which sets the
 * fonts and then calls buildConstraints. buildConstraints moves the indicator, animates both title
 * colors and calls that side's listener, after which selectedSide is recorded. hideEndTitle and
 * showEndSelected instead stretch the indicator across the full width for a single-option bar.
 * Child views are looked up once and kept in viewCache.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.graphics.Typeface
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.animateColor

class FormulaListFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class SelectedSide {
        START,
        END
    }

    /**
     * Called from buildConstraints each time its side is selected, including silent selections.
     */
    var onStartFilterSelectedListener: (() -> Unit)? = null
    var onEndFilterSelectedListener: (() -> Unit)? = null

    private var selectedSide: SelectedSide = SelectedSide.START

    private val selectedColor by lazy {
        ContextCompat.getColor(context, R.color.azureblue)
    }

    private val unSelectedColor by lazy {
        ContextCompat.getColor(context, R.color.white)
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Inflation must come first because the click setup and setSelectedSide look up the inflated
     * titles. The first setSelectedSide(START) runs before any listener can be assigned, so no
     * callback fires during construction.
     */
    init {
        inflate(context, R.layout.view_list_filter, this)
        background = ContextCompat.getDrawable(this.context, R.color.filter_background)

        setupClickListeners()
        setSelectedSide(selectedSide)
    }

    // Stretches the indicator over the whole width of the view
    private fun applyIndicatorConstraints() {
        val constraints = ConstraintSet()
        constraints.clone(this)

        constraints.connect(
            R.id.selectedItemIndicator,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraints.connect(
            R.id.selectedItemIndicator,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraints.applyTo(this)
    }

    private fun setupClickListeners() {
        startTitle.apply {
            setOnClickListener { onStartTitleClick(it) }
        }
        endTitle.apply {
            setOnClickListener { onEndTitleClick(it) }
        }
    }

    private val startTitle: TextView
        get() {
            return findCachedViewById(R.id.startTitle) as TextView
        }

    private val endTitle: TextView
        get() {
            return findCachedViewById(R.id.endTitle) as TextView
        }

    /**
     * The guard ignores taps on the title that is already selected, so that side's listener is not
     * fired again.
     */
    private fun onStartTitleClick(view: View) {
        if (selectedSide != SelectedSide.START) {
            setSelectedSide(SelectedSide.START)
        }
    }

    private fun onEndTitleClick(view: View) {
        if (selectedSide != SelectedSide.END) {
            setSelectedSide(SelectedSide.END)
        }
    }

    /**
     * This does more than return constraints: it also animates both title colors over 160 ms and
     * invokes the matching listener. START spans the indicator from the parent start to
     * halfScreenGuideline, and END spans it from the guideline to the parent end.
     */
    private fun buildConstraints(newSide: SelectedSide): ConstraintSet {
        val constraints = ConstraintSet()
        constraints.clone(this)

        when (newSide) {
            SelectedSide.START -> {
                constraints.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraints.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.END,
                    R.id.halfScreenGuideline,
                    ConstraintSet.START
                )

                startTitle.animateColor(selectedColor, 160L)
                endTitle.animateColor(unSelectedColor, 160L)

                onStartFilterSelectedListener?.invoke()
            }
            SelectedSide.END -> {
                constraints.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.START,
                    R.id.halfScreenGuideline,
                    ConstraintSet.START
                )
                constraints.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

                startTitle.animateColor(unSelectedColor, 160L)
                endTitle.animateColor(selectedColor, 160L)

                onEndFilterSelectedListener?.invoke()
            }
        }

        return constraints
    }

    /**
     * isSilent only changes the duration, from 160 ms to 0 ms; the listener and color animations
     * still run.
     */
    private fun createBoundsTransition(isSilent: Boolean): ChangeBounds {
        val transition = ChangeBounds()
        transition.interpolator = AccelerateDecelerateInterpolator()
        transition.duration = if (isSilent) 0 else 160

        return transition
    }

    /**
     * Typefaces are reloaded from assets on every call, with bold for the chosen side and medium
     * for the other. selectedSide is written last, after buildConstraints has already called the
     * listener.
     */
    fun setSelectedSide(
        newSide: SelectedSide,
        isSilent: Boolean = false
    ) {

        if (newSide == SelectedSide.START) {
            endTitle.typeface =
                Typeface.createFromAsset(context.assets, "fonts/polaris_medium.otf")
            startTitle.typeface =
                Typeface.createFromAsset(context.assets, "fonts/polaris_bold.otf")
        } else {
            startTitle.typeface =
                Typeface.createFromAsset(context.assets, "fonts/polaris_medium.otf")
            endTitle.typeface =
                Typeface.createFromAsset(context.assets, "fonts/polaris_bold.otf")
        }

        buildConstraints(newSide).applyTo(this)
        TransitionManager.beginDelayedTransition(
            this,
            createBoundsTransition(isSilent)
        )

        selectedSide = newSide
    }

    /**
     * Only hides the end title and widens the indicator. selectedSide, fonts and colors stay as
     * they were, and no listener is called.
     */
    fun hideEndTitle() {
        endTitle.visibility = View.GONE

        applyIndicatorConstraints()
    }

    /**
     * Bypasses setSelectedSide: the end title is colored as selected and selectedSide becomes END,
     * but the fonts are not changed and onEndFilterSelectedListener is not called.
     */
    fun showEndSelected() {
        startTitle.visibility = View.GONE

        startTitle.animateColor(unSelectedColor, 160L)

        endTitle.animateColor(selectedColor, 160L)

        selectedSide = SelectedSide.END

        applyIndicatorConstraints()
    }

    fun setTitles(start: String, end: String) {
        startTitle.text = start
        endTitle.text = end
    }

    /**
     * Only successful lookups are cached, so an id that is not found returns null and is searched
     * for again next time. The title getters cast the result, so a missing title throws there.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.findViewById<View?>(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

    // The older screens set the two listeners through functions.
    @JvmName("applyOnStartFilterSelectedListener")
    fun setOnStartFilterSelectedListener(listener: (() -> Unit)?) { onStartFilterSelectedListener = listener }

    @JvmName("applyOnEndFilterSelectedListener")
    fun setOnEndFilterSelectedListener(listener: (() -> Unit)?) { onEndFilterSelectedListener = listener }
}
