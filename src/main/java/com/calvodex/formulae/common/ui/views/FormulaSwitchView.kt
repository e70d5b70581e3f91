/*
 * A two-state toggle in which a tap on the view flips between ACTIVATED and DEACTIVATED.
 * applyState moves the indicator image to the right or left edge with a ConstraintSet, tints it
 * with the activated or deactivated color, and notifies the caller. Callers choose the starting
 * state through one of the two init functions. Each applies that state silently and only then
 * stores its SwitchListener or lambda, so neither hears the starting state. state is the only
 * record of the current position and is written at the end of applyState.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.SwitchListener
import com.calvodex.formulae.common.ui.utils.tintDrawable

class FormulaSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private enum class State {
        ACTIVATED,
        DEACTIVATED
    }

    /**
     * Either or both may be set. Each init function replaces only its own one, and both are called
     * on every non-silent change.
     */
    private var switchListener: SwitchListener? = null
    private var stateCallback: ((isOn: Boolean) -> Unit)? = null

    private var state: State = State.DEACTIVATED

    private val activatedColor = ContextCompat.getColor(context, R.color.activepurple)
    private val deactivatedColor = ContextCompat.getColor(context, R.color.warm_grey)

    init {
        inflate(context, R.layout.view_formula_switch, this)
        background = ContextCompat.getDrawable(this.context, R.drawable.formula_switch)
        setOnClickListener { onSwitchClick(it) }
    }

    private fun onSwitchClick(view: View) {
        applyState(if (this.state == State.ACTIVATED) State.DEACTIVATED else State.ACTIVATED)
    }

    private fun applyState(
        newState: State,
        isSilent: Boolean = false
    ) {
        val constraints = ConstraintSet()
        constraints.clone(this)

        when (newState) {
            State.ACTIVATED -> {
                // The opposite anchor must be cleared first. If both start and end stayed
                // connected to the parent, the indicator would sit centered instead of at the end.
                constraints.clear(
                    R.id.switchSelectedIndicator,
                    ConstraintSet.START
                )
                constraints.connect(
                    R.id.switchSelectedIndicator,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

                val drawable =
                    switchSelectedIndicator.drawable
                tintDrawable(drawable, activatedColor)

                // Silent changes skip both callbacks and, further down, the bounds transition, so
                // the indicator jumps straight into place.
                if (!isSilent) {
                    switchListener?.onSwitchOn()
                    stateCallback?.invoke(true)
                }
            }
            State.DEACTIVATED -> {
                constraints.clear(
                    R.id.switchSelectedIndicator,
                    ConstraintSet.END
                )
                constraints.connect(
                    R.id.switchSelectedIndicator,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )

                val drawable =
                    switchSelectedIndicator.drawable
                tintDrawable(drawable, deactivatedColor)

                if (!isSilent) {
                    switchListener?.onSwitchOff()
                    stateCallback?.invoke(false)
                }
            }
        }

        constraints.applyTo(this)

        if (!isSilent) {
            val transition = ChangeBounds()
            transition.interpolator = AccelerateDecelerateInterpolator()
            transition.duration = 160
            TransitionManager.beginDelayedTransition(this, transition)
        }

        this.state = newState
    }

    private val switchSelectedIndicator
        get() = this.findCachedViewById(
            R.id.switchSelectedIndicator
        ) as ImageView

    /**
     * The listener is stored after the silent applyState, so it never receives the starting state.
     * A stateCallback set by an earlier initWithStateCallback stays in place.
     */
    fun initWithSwitchListener(
        isActivated: Boolean,
        switchListener: SwitchListener
    ) {
        if (isActivated) {
            val drawable =
                switchSelectedIndicator.drawable
            tintDrawable(drawable, activatedColor)

            this.applyState(
                State.ACTIVATED,
                isSilent = true
            )
        } else {
            val drawable =
                switchSelectedIndicator.drawable
            tintDrawable(drawable, deactivatedColor)

            this.applyState(
                State.DEACTIVATED,
                isSilent = true
            )
        }

        this.switchListener = switchListener
    }

    /**
     * Same flow as initWithSwitchListener, but it stores a lambda that receives true when switched
     * on and false when switched off.
     */
    fun initWithStateCallback(
        isActivated: Boolean,
        callback: (isActivated: Boolean) -> Unit
    ) {
        if (isActivated) {
            val drawable =
                switchSelectedIndicator.drawable
            tintDrawable(drawable, activatedColor)

            this.applyState(
                State.ACTIVATED,
                isSilent = true
            )
        } else {
            val drawable =
                switchSelectedIndicator.drawable
            tintDrawable(drawable, deactivatedColor)

            this.applyState(
                State.DEACTIVATED,
                isSilent = true
            )
        }

        stateCallback = callback
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this map does not
     * exist yet while init runs. findCachedViewById, and the switchSelectedIndicator getter that
     * uses it, must not be called from init.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.findViewById<View?>(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }
}
