/*
 * Wraps a MonthEntity in one of thirteen sealed variants, twelve named after months plus Unknown,
 * so callers can branch with an exhaustive when. Each variant stores only the entity and derives
 * monthIndex from its elapsedCount, so the two abstract members cannot disagree.
 */
package com.calvodex.formulae.common_domain.entity

sealed class MonthSelection {
    /**
     * Set once at construction from monthData.elapsedCount; which variant wraps the entity neither
     * limits nor checks this value.
     */
    abstract val monthIndex: Int
    abstract val monthData: MonthEntity

    data class January(override val monthData: MonthEntity) : MonthSelection() {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * toString and copy, and equality rests on monthData alone.
         */
        override val monthIndex = monthData.elapsedCount
    }

    data class February(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class March(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class April(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class May(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class June(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class July(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class August(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class September(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class October(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class November(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    data class December(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }

    /**
     * Unknown stores its entity and index the same way as the named months.
     */
    data class Unknown(override val monthData: MonthEntity) : MonthSelection() {
        override val monthIndex = monthData.elapsedCount
    }
}
