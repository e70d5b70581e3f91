/*
 * Defines tab-level view model states: a Default object, a tab click holding its index and a
 * calendar request holding a fixed address.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class StandingsTabEvent : ViewModelState {

    /** Sent on a tab's refresh; the screen takes no step for it. */
    object Default : StandingsTabEvent()

    class TabClicked(val index: Int) : StandingsTabEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabClicked) return false
            // Two clicks are equal exactly when their indexes match, so TabClicked(2) equals
            // another TabClicked(2).
            return index == other.index
        }

        override fun hashCode(): Int = index.hashCode()
        override fun toString(): String = "OnTabClicked(index=$index)"
    }

    class OpenCalendar : StandingsTabEvent() {
        val url: String = "https://calendar.example"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenCalendar) return false
            // The url is the same constant in every instance, so any two OpenCalendar objects are
            // equal and share a hash code.
            return url == other.url
        }

        override fun hashCode(): Int = url.hashCode()
        override fun toString(): String = "OnOpenCalendar(url=$url)"
    }
}
