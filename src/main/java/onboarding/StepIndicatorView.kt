package onboarding

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.calvodex.formulae.common.ui.utils.dpToPx

/**
 * A dot of the onboarding step indicator ([cols] is the step's index); the selected step's dot is
 * filled, the others outlined. A tap reports the step.
 */
class StepIndicatorView(context: Context, val cols: Int) : View(context) {

    private val dot = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    /** Sizes the dot and spaces it from its neighbours. */
    fun setup() {
        val size = dpToPx(10)
        layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
        background = dot
        setStepSelected(false)
    }

    fun setOnStepClickListener(onClick: () -> Unit) = setOnClickListener { onClick() }

    fun setStepSelected(selected: Boolean) {
        isSelected = selected
        dot.setColor(if (selected) SELECTED else UNSELECTED)
        dot.setStroke(dpToPx(1), SELECTED)
    }

    private companion object {
        const val SELECTED = 0xFFFFFFFF.toInt()
        const val UNSELECTED = 0x00000000
    }
}
