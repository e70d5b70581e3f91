/*
 * Orders zones by display name through compareValues, used to sort the filter's zone rows.
 */
package com.calvodex.formulae.features.map

import com.calvodex.domain.models.Zone

class ZoneNameComparator : Comparator<Zone> {
    override fun compare(first: Zone, second: Zone): Int {
        return compareValues(first.displayName, second.displayName)
    }
}
