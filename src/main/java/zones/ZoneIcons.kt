package zones

import com.calvodex.domain.models.ZoneType
import com.calvodex.formulae.R

/** How a zone is drawn: its icon, the card behind the icon and the status-bar colour of its screens. */
class ZoneIcon(val iconRes: Int, val backgroundRes: Int, val statusBarColor: Int)

/** The zones' icons and colours. */
object ZoneIcons {
    fun forType(zoneType: ZoneType?): ZoneIcon =
        ZoneIcon(R.drawable.ic_zone_marker, R.drawable.bg_zone_card, colorOf(zoneType ?: ZoneType.DEFAULT))

    /** The zone's own colour. */
    fun colorOf(zoneType: ZoneType): Int =
        when (zoneType) {
            ZoneType.DEFAULT -> R.color.zone_default
            ZoneType.TASTE -> R.color.zone_taste
            ZoneType.INSPIRE -> R.color.zone_inspire
            ZoneType.GAMING -> R.color.zone_gaming
            ZoneType.DRIVE -> R.color.zone_drive
            ZoneType.RACE -> R.color.zone_race
            ZoneType.KIDS -> R.color.zone_kids
            ZoneType.RECHARGE -> R.color.zone_recharge
            ZoneType.STAGE -> R.color.zone_stage
            ZoneType.EXPLORER -> R.color.zone_explorer
            ZoneType.START_UP -> R.color.zone_start_up
            ZoneType.FACILITY -> R.color.zone_facility
            ZoneType.PIT_LANE -> R.color.zone_pit_lane
            ZoneType.TRACK -> R.color.zone_track
            ZoneType.WORLD -> R.color.zone_world
            ZoneType.EXTREME -> R.color.zone_extreme
        }
}

/** A zone's style on its events list: [colorRes] is the status-bar colour. */
class ZoneStyle(private val color: Int) {
    fun colorRes(): Int = color
}

fun ZoneType.zoneStyle(): ZoneStyle = ZoneStyle(ZoneIcons.colorOf(this))
