package schedule

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.TimezoneLogic
import com.calvodex.domain.models.ZoneType
import org.threeten.bp.LocalDateTime

/**
 * A row of a schedule list: a zone header, a date/hour header (with the time zone on the first of a
 * day) or an event. Times are shown in race time, or in the device's time when the time-zone logic says so.
 */
class ScheduleEntry private constructor(
    val type: Int,
    val event: Event? = null,
    val date: LocalDateTime? = null,
    val zoneType: ZoneType? = null,
    val timezoneLogic: TimezoneLogic? = null,
    val showsZone: Boolean = false,
    val addSpacing: Boolean = false
) {

    /** The entry's time as shown: the UTC time shifted by the time-zone logic's offset (race or device time). */
    val displayTime: LocalDateTime?
        get() {
            val time = date ?: event?.dateStart ?: return null
            val logic = timezoneLogic ?: return time
            return time.plusSeconds(logic.offset.toLong())
        }

    companion object {
        const val TYPE_ZONE_HEADER = 0
        const val TYPE_DATE_HEADER = 1
        const val TYPE_EVENT = 2

        fun zoneHeader(zoneType: ZoneType) = ScheduleEntry(TYPE_ZONE_HEADER, zoneType = zoneType)

        fun dateHeaderWithZone(date: LocalDateTime, timezoneLogic: TimezoneLogic) =
            ScheduleEntry(TYPE_DATE_HEADER, date = date, timezoneLogic = timezoneLogic, showsZone = true)

        fun dateHeader(date: LocalDateTime, timezoneLogic: TimezoneLogic, addSpacing: Boolean = false) =
            ScheduleEntry(TYPE_DATE_HEADER, date = date, timezoneLogic = timezoneLogic, addSpacing = addSpacing)

        fun eventEntry(event: Event, timezoneLogic: TimezoneLogic) =
            ScheduleEntry(TYPE_EVENT, event = event, timezoneLogic = timezoneLogic)
    }
}
