/*
 * Plain JUnit tests with no Robolectric runner, covering four things: a time printed with an HH:mm
 * pattern, session GMT offsets parsed into raw, numeric and formatted forms, championship mapping,
 * and page-info mapping.
 */
package com.calvodex.formulae.sports_data

import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper2
import com.calvodex.formulae.sports_data.response.ChampionshipDto
import com.calvodex.formulae.sports_data.response.PageInfoMetadataDto
import com.calvodex.formulae.sports_data.response.SeriesDto
import com.calvodex.formulae.sports_data.response.SessionDto
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class SportsMappersTest {
    @Test fun timesKeepTheirDigits() {
        // no space is added after a "6"
        assertEquals("16:06", DateFormatter.formatDateTime(LocalDateTime(2026, 6, 16, 16, 6), "HH:mm", UtcOffset(hours = 0)))
    }

    @Test fun sessionOffsetsAreFormattedAndFallBackToUtc() {
        // Worked example: 05:30 has no sign, so raw gets a leading +. numeric splits it into hours
        // 5 and minutes 30. formatted shows the 30 minutes as half an hour, giving UTC + 5.5.
        val half = SessionMapper2.mapSessionOffset(SessionDto(offsetGMT = "05:30"))
        assertEquals("+05:30", half.raw)
        assertEquals(5, half.numeric.hours)
        assertEquals(30, half.numeric.minutes)
        assertEquals("UTC + 5.5", half.formatted)
        // A leading minus is kept in raw.
        assertEquals("-06:00", SessionMapper2.mapSessionOffset(SessionDto(offsetGMT = "-06:00")).raw)
        // Text that does not parse as an offset falls back to +00:00 instead of throwing.
        assertEquals("+00:00", SessionMapper2.mapSessionOffset(SessionDto(offsetGMT = "bad")).raw)
    }

    @Test fun championshipStatusTestSeriesAndPageInfo() {
        // The expected season 10 matches the number in the name Season 10, and the series type
        // FE_TESTS is expected to set isTest.
        val active = ChampionshipMapper.mapChampionship(ChampionshipDto(id = "c1", name = "Season 10", status = "active", series = SeriesDto(seriesType = "FE_TESTS")))
        // Status text maps to an Int: active gives 2 here, and unknown gives 4 below.
        assertEquals(2, active.status)
        assertEquals("10", active.season)
        assertEquals(true, active.isTest)
        assertEquals(4, ChampionshipMapper.mapChampionship(ChampionshipDto(status = "unknown")).status)
        // Only pageSize and numPages are checked, and both come through as given. page and
        // totalEntries are not asserted.
        val page = PageInfoMapper.mapPageInfo(PageInfoMetadataDto(page = 1, numPages = 5, pageSize = 20, totalEntries = 90))
        assertEquals(20, page.pageSize)
        assertEquals(5, page.numPages)
    }
}
