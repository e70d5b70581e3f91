/*
 * Shows a title, subtitle and action button taken from its arguments, and forwards taps to the
 * listener set by the host. The listener is held in a plain field, not in the arguments, so a
 * fragment recreated by the system has none until it is set again. Taps made before that do
 * nothing.
 */
package com.calvodex.formulae.features.radio.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.ArgumentProperty

/**
 * The radio's intro (or, with [disabledState], its "not active" notice): a title, a subtitle and
 * one action button.
 */
class RadioIntroFragment : Fragment() {

    val title: String by ArgumentProperty()
    val subTitle: String by ArgumentProperty()
    val action: String by ArgumentProperty()
    val disabledState: Boolean by ArgumentProperty()

    private var onAction: (() -> Unit)? = null

    fun setOnActionListener(listener: () -> Unit) {
        onAction = listener
    }

    /**
     * Another name for [setOnActionListener]; setting either one replaces the listener set through
     * the other.
     */
    fun setOnConfirmListener(listener: () -> Unit) = setOnActionListener(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_radio_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.radioIntroTitle).text = title
        view.findViewById<TextView>(R.id.radioIntroSubtitle).text = subTitle
        view.findViewById<ChevronsButton>(R.id.radioIntroAction).apply {
            text = action
            inverse = disabledState
            setOnClickListener { onAction?.invoke() }
        }
    }
}
