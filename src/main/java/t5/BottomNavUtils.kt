package t5

/** The home shell's bottom navigation: no tab shown selected, or one tab selected. */
object BottomNavUtils {

    /** Shows no item selected (the items stay usable; selecting one checks it again). */
    fun clearSelection(navigation: com.google.android.material.bottomnavigation.BottomNavigationView) {
        val menu = navigation.menu
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) menu.getItem(i).isChecked = false
        menu.setGroupCheckable(0, true, true)
    }

    fun selectItem(navigation: com.google.android.material.bottomnavigation.BottomNavigationView, itemId: Int) {
        navigation.menu.findItem(itemId)?.isChecked = true
    }
}

/** The map pins of the facility kinds: track points get the track pin, everything else the facility pin. */
object SubTypeIcons {
    fun forSubType(subType: com.calvodex.domain.models.SubType): Int =
        if (subType.name.startsWith("TRACK")) com.calvodex.formulae.R.drawable.ic_subtype_track
        else com.calvodex.formulae.R.drawable.ic_subtype_facility
}
