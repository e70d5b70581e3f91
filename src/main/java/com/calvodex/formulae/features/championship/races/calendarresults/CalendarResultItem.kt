package com.calvodex.formulae.features.championship.races.calendarresults

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.SessionResult
import com.calvodex.formulae.common.ui.utils.TranslationUtils

/** A row of a race's results: the "view all" header (viewType 0) or one driver's result (viewType 1). */
data class CalendarResultItem(
    val viewType: Int,
    val header: Header? = null,
    val result: SessionResult? = null,
    val driver: Driver? = null
) {
    data class Header(val title: String)

    companion object {
        fun createHeader(translations: Map<String, String>) =
            CalendarResultItem(0, header = Header(TranslationUtils.translate("view_all_results", translations)))

        fun fromResult(result: SessionResult, driver: Driver?) = CalendarResultItem(1, result = result, driver = driver)
    }
}
