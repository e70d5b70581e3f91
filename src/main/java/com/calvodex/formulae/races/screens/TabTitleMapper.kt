/*
 * Titles each tab with the id of the session at that index.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.sports_domain.entity.SessionEntity

internal class TabTitleMapper(
    private val races: List<SessionEntity>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return races[index].id
    }
}
